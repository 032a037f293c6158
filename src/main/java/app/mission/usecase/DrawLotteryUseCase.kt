/*
 * Forwards a user mission id to the repository's lottery draw and returns that flow unchanged. A
 * null id instead yields an error flow with the unknown-error message and code -1.
 */
package app.mission.usecase

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.data.repository.HealthCheckRepository
import app.usecase.BaseUseCase

class DrawLotteryUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Any, Any?>(dispatcher) {

    override fun execute(parameter: Any?): Flow<*> {
        // A non-String parameter throws ClassCastException here instead of reaching the error
        // flow.
        val userMissionId = parameter as String?
            ?: return errorFlow(
                ApiError.ErrorResult(context.getString(R.string.error_unknown), -1)
            )

        return healthCareRepository.drawLottery(userMissionId)
    }
}
