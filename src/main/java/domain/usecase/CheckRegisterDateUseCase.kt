/*
 * Checks a register date by passing a non-null string parameter to the repository's
 * checkHealthCheckRegisterDate and returning that call's result.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher

class CheckRegisterDateUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<String, Any?>(dispatcher) {
    /**
     * If param is null, or the repository call returns null, the elvis branch returns an error
     * flow built from the error_unknown string with code 606.
     */
    override fun execute(param: String?) =
        param?.let { healthCareRepository.checkHealthCheckRegisterDate(it) }
            ?: context.getString(R.string.error_unknown).run {
                errorFlow(ApiError.ErrorResult(this, 606))
            }
}
