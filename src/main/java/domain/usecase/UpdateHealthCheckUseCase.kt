/*
 * Forwards the edit data unchanged to the repository's updateLotteryState and returns that call's
 * result.
 */
package domain.usecase

import android.content.Context
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.viewdata.HealthCheckEditData
import kotlinx.coroutines.CoroutineDispatcher

class UpdateHealthCheckUseCase(
    context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<HealthCheckEditData, Any?>(dispatcher) {
    /**
     * Unlike the other use cases that take HealthCheckEditData, this one passes param on without
     * checking it, so a null value reaches the repository.
     */
    public override fun execute(param: HealthCheckEditData?) =
        healthCareRepository.updateLotteryState(param)
}
