/*
 * Ignores its parameters and returns the repository's stepCount flow as it is. The dispatcher is
 * only handed to BaseUseCase.
 */
package health.usecases

import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.data.repository.HealthCheckRepository

class FetchDetailDataUseCase(
    healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Int>(dispatcher) {

    private val repository = healthCareRepository

    override fun execute(parameters: Unit?): Flow<Int> {
        return repository.stepCount
    }
}
