package domain.usecase

import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class GetHealthCheckListUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit>(dispatcher) {
    /**
     * Takes no input; the resulting flow comes straight from the repository's
     * isHealthCheckEnabled.
     */
    public override fun invoke(param: Unit?) =
        healthCareRepository.isHealthCheckEnabled()
}
