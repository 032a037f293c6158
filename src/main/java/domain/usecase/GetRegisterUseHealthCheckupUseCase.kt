/*
 * Returns the repository's getRegisterUseHealthCheckup result. The Unit parameter is never read,
 * so no input check or error flow is built here.
 */
package domain.usecase

import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetRegisterUseHealthCheckupUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Any?>(dispatcher) {
    override fun execute(param: Unit?) =
        healthCareRepository.getRegisterUseHealthCheckup()
}
