/*
 * Ignores its parameters and returns the repository's userInfoProvider flow unchanged, as pairs of
 * a ChallengeResponse and an Int. The dispatcher is only handed to BaseUseCase.
 */
package health.usecases

import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import api.response.ChallengeResponse
import app.data.repository.HealthCheckRepository

class WatchHealthDataUseCase(
    healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Pair<ChallengeResponse, Int>>(dispatcher) {

    private val repository = healthCareRepository

    override fun execute(parameters: Unit?): Flow<Pair<ChallengeResponse, Int>> {
        return repository.userInfoProvider
    }
}
