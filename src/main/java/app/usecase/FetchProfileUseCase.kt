/*
 * Takes an installation id as an untyped request and returns the repository's deleteSegment flow
 * for it. A null id returns an error flow with the unknown-error message and does not call the
 * repository.
 */
package app.usecase

import android.content.Context
import app.error.ApiError
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class FetchProfileUseCase(
    val context: Context,
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Any, Any?>(dispatcher) {
    override fun execute(request: Any?): Flow<Any?> {
        // The cast throws ClassCastException if the request is neither null nor a String.
        val installationId = request as String?
        return if (installationId !== null) {
            healthCareRepository.deleteSegment(installationId)
        }
        else {
            errorFlow(
                ApiError.ErrorResult(
                    message = context.getString(R.string.error_unknown),
                    code = 0x25E
                )
            )
        }
    }
}
