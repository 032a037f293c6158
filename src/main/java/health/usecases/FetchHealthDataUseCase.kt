/*
 * Ignores its parameters and returns the flow from repository.setNotificationEnabled called with
 * false. That repository call is made again on every execute.
 */
package health.usecases

import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.data.repository.HealthCheckRepository

class FetchHealthDataUseCase(
    healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Unit>(dispatcher) {

    private val repository = healthCareRepository

    override fun execute(parameters: Unit?): Flow<Unit> {
        return repository.setNotificationEnabled(false)
    }
}
