/*
 * Returns the repository's updateHealthCheckRegistration result. The Unit parameter is not read,
 * and no error flow is built here.
 */
package domain.usecase

import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

class UpdateRegistrationUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Any?>(dispatcher) {
    override fun execute(param: Unit?) =
        healthCareRepository.updateHealthCheckRegistration()
}
