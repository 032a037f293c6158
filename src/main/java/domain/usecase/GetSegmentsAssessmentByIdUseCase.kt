/*
 * Fetches a segment assessment typed as HealthCheckRecentData by passing a non-null string
 * identifier to the repository's getSegmentsAssessmentById.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import app.health.model.HealthCheckRecentData
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher

class GetSegmentsAssessmentByIdUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<String, HealthCheckRecentData>(dispatcher) {
    /**
     * If param is null, or the repository returns null, the elvis branch returns an error flow
     * with the error_unknown text and code 606, in place of the HealthCheckRecentData output.
     */
    override fun execute(param: String?) =
        param?.let { healthCareRepository.getSegmentsAssessmentById(it) }
            ?: context.getString(R.string.error_unknown).run {
                errorFlow(ApiError.ErrorResult(this, 606))
            }
}
