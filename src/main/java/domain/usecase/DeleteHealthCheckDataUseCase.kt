/*
 * Deletes health check data by passing a non-null string identifier to the repository's
 * deleteHealthCheckData and returning that call's result.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher

class DeleteHealthCheckDataUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<String, Any?>(dispatcher) {
    /**
     * A null param, or a null result from the repository, sends control to the elvis branch, which
     * returns an error flow with the error_unknown text and code 606.
     */
    override fun execute(param: String?) =
        param?.let { healthCareRepository.deleteHealthCheckData(it) }
            ?: context.getString(R.string.error_unknown).run {
                errorFlow(ApiError.ErrorResult(this, 606))
            }
}
