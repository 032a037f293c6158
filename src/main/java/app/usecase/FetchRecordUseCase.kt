package app.usecase

import android.content.Context
import app.error.ApiError
import app.data.repository.HealthCheckRepository
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class FetchRecordUseCase(
    val context: Context,
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<Any, Any?>(dispatcher) {
    /**
     * The request must be a String or null, or the cast throws ClassCastException. A null id emits
     * the unknown-error result without calling the repository.
     */
    override fun execute(request: Any?): Flow<Any?> {
        val recordId = request as String?
        return if (recordId !== null) {
            healthCareRepository.getHealthCheckGraphFlow(recordId)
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
