/*
 * Fetches an evaluation by passing a non-null string parameter to the repository's
 * getHealthCheckEvaluation and returning that call's result.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher

class GetHealthCheckEvaluationUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<String, Any?>(dispatcher) {
    /**
     * When param is null, or the repository call returns null, an error flow is returned instead,
     * with the error_unknown text and code 606.
     */
    override fun execute(param: String?) =
        param?.let { healthCareRepository.getHealthCheckEvaluation(it) }
            ?: context.getString(R.string.error_unknown).run {
                errorFlow(ApiError.ErrorResult(this, 606))
            }
}
