/*
 * Returns the repository's isHealthCheckEnabled result. The Unit parameter is not read, and this
 * use case builds no error flow of its own.
 */
package domain.usecase

import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetHealthCheckListUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Any?>(dispatcher) {
    public override fun execute(param: Unit?) =
        healthCareRepository.isHealthCheckEnabled()
}
