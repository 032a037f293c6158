/*
 * Forwards a Boolean request to the repository's setRemindersEnabled flow. A null request instead
 * produces an error flow holding the localized unknown-error text and code -1.
 */
package app.health2

import android.content.Context
import app.data.repository.HealthCheckRepository
import app.error.ApiError
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class SetHiddenWithErrorUseCase(
    val context: Context,
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<Boolean?, Unit?>(dispatcher) {
    override fun execute(request: Boolean?): Flow<Unit?> {
        // Both true and false are forwarded; only null takes the error branch below.
        return request?.let {
            healthCareRepository.setRemindersEnabled(it)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }
}
