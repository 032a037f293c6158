/*
 * Returns the repository's getHealthCheckDataTop result. The Unit parameter is never read, so this
 * use case has no null check and no error branch.
 */
package domain.usecase

import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetHealthCheckDataTopUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Any?>(dispatcher) {
    override fun execute(param: Unit?) =
        healthCareRepository.getHealthCheckDataTop()
}
