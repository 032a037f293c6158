/*
 * Fetches one health check record by passing a non-null string identifier to
 * getHealthCheckDataById on the repository and returning its result.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher

class GetHealthCheckDataByIdUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<String, Any?>(dispatcher) {
    /**
     * On a null param, or a null repository result, the elvis fallback returns an error flow
     * holding the error_unknown text and code 606.
     */
    override fun execute(param: String?) =
        param?.let { healthCareRepository.getHealthCheckDataById(it) }
            ?: context.getString(R.string.error_unknown).run {
                errorFlow(ApiError.ErrorResult(this, 606))
            }
}
