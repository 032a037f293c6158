/*
 * Runs three repository calls in sequence and emits the current user's info as the result. The
 * value from getSegmentsProvider(state) is passed on as the refresh token for the assessment
 * request, and the user info is then loaded. Each step uses flatMapLatest, so a new upstream
 * emission cancels the work still running for the previous one. Null parameters give an error flow
 * with the unknown-error message and code -1.
 */
package health.profile

import android.content.Context
import app.error.ApiError
import app.health.model.UserInfo
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.data.repository.HealthCheckRepository
import app.usecase.BaseUseCase

class ExchangeTokenUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<ExchangeTokenUseCase.Params?, UserInfo>(dispatcher) {

    /**
     * All three values go unchanged into the assessment request, and state is also used for the
     * first lookup.
     */
    data class Params(
        val state: String,
        val idSdkExchangeToken: String,
        val email: String
    )

    override fun execute(parameters: Params?): Flow<UserInfo> {
        return parameters?.run {
            healthCareRepository.getSegmentsProvider(state)
                .flatMapLatest { refreshToken ->
                    healthCareRepository.getSegmentsAssessmentRequest(
                        state,
                        idSdkExchangeToken,
                        email,
                        refreshToken
                    )
                }
                .flatMapLatest { healthCareRepository.getCurrentUserInfo() }
        } ?: with(
            errorFlow(
                ApiError.ErrorResult(
                    context.getString(R.string.error_unknown),
                    -1
                )
            )
        ) { this }
    }
}
