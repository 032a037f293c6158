/*
 * Turns sync on or off by passing a non-null Boolean to the repository's setSyncEnabled. A null
 * input gives an error flow instead.
 */
package domain.usecase

import android.content.Context
import app.error.ApiError
import app.usecase.BaseUseCase
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher

class SetRegisterFlagUseCase(
    private val context: Context,
    private val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Boolean, Any?>(dispatcher) {
    /**
     * Only null triggers the fallback, since false is a non-null value and is passed through as
     * setSyncEnabled(false). This error path uses code -1, not the 606 used by the other use
     * cases.
     */
    override fun execute(param: Boolean?) =
        param?.let { healthCareRepository.setSyncEnabled(it) }
            ?: context.getString(R.string.error_unknown).run {
                errorFlow(ApiError.ErrorResult(this, -1))
            }
}
