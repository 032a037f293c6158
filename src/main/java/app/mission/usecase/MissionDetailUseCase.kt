/*
 * Loads mission details in two stages: the provider lookup for the given userMissionId must report
 * success before user data is fetched and merged into one Result. Each failure path yields an
 * error flow carrying the unknown-error message and code -1.
 */
package app.mission.usecase

import android.content.Context
import app.error.ApiError
import app.flow.catchErrors
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import app.health.model.UserInfo
import app.data.repository.HealthCheckRepository
import api.response.ChallengeResponse
import app.usecase.BaseUseCase

class MissionDetailUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Any, Any?>(dispatcher) {

    override fun execute(parameter: Any?): Flow<*> {
        // A null parameter takes the error path. A non-null value of another type throws
        // ClassCastException instead.
        val param = parameter as Params?
            ?: return errorFlow(
                ApiError.ErrorResult(context.getString(R.string.error_unknown), -1)
            )

        // flatMapConcat handles each provider emission in turn, finishing its inner flow before
        // collecting the next one.
        return healthCareRepository.getHealthCheckProvider(param.userMissionId)
            .catchErrors()
            .flatMapConcat { providerData ->
                // Challenge and user info are only loaded once the mission lookup reports success
                if (providerData.orElse(null)?.status == "success") {
                    // combine emits only after both flows have produced a value, then again on
                    // each new one. getUserInfoProvider's value fills Result.challengeInfo and
                    // getCurrentUserInfo's fills userInfo, and orElse(null) turns an absent value
                    // into null.
                    combine(
                        healthCareRepository.getUserInfoProvider().catchErrors(),
                        healthCareRepository.getCurrentUserInfo().catchErrors()
                    ) { challengeInfo, userInfo ->
                        Result(userInfo.orElse(null), challengeInfo.orElse(null))
                    }
                } else {
                    errorFlow(
                        ApiError.ErrorResult(context.getString(R.string.error_unknown), -1)
                    )
                }
            }
    }

    data class Params(val userMissionId: String?)

    data class Result(
        val userInfo: UserInfo? = null,
        val challengeInfo: Pair<ChallengeResponse, Int>? = null
    )
}
