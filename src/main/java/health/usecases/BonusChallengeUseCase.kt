/*
 * Ignores its parameters and wraps the repository's todayState in a new BonusChallengeFlow on each
 * execute call. It passes itself so the flow can read context for its strings.
 */
package health.usecases

import android.content.Context
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.data.repository.HealthCheckRepository
import app.viewdata.ChallengeCompletedViewDataModel

class BonusChallengeUseCase(
    val context: Context,
    healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, ChallengeCompletedViewDataModel?>(dispatcher) {

    private val repository = healthCareRepository

    override fun execute(parameters: Unit?): Flow<ChallengeCompletedViewDataModel?> {
        return BonusChallengeFlow(repository.todayState, this)
    }
}
