package domain.usecase

import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class UpdateRegistrationUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit>(dispatcher) {
    /**
     * No input is used; the call forwards straight to updateHealthCheckRegistration, with no error
     * fallback.
     */
    override fun invoke(param: Unit?) =
        healthCareRepository.updateHealthCheckRegistration()
}
