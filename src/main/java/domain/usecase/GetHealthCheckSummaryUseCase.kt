/*
 * Returns the repository's getLotteryState result. The Unit parameter is ignored, and this use
 * case adds no null check or error branch.
 */
package domain.usecase

import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetHealthCheckSummaryUseCase(
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Unit, Any?>(dispatcher) {
    public override fun execute(param: Unit?) =
        healthCareRepository.getLotteryState()
}
