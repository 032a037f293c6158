package domain.usecase

import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class GetRegisterUseHealthCheckupUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit>(dispatcher) {
    /**
     * Ignores its parameter and forwards getRegisterUseHealthCheckup from the repository without
     * any error mapping.
     */
    override fun invoke(param: Unit?) =
        healthCareRepository.getRegisterUseHealthCheckup()
}
