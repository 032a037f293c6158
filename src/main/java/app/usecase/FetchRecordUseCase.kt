/*
 * Turns a nullable string request into a flow of home popup responses, using the repository's
 * health-check graph flow. It returns an error flow instead when the request is null.
 */
package app.usecase

import android.content.Context
import api.response.HomePopupsResponse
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
) : BaseUseCase<String, HomePopupsResponse>(dispatcher) {
    /**
     * The request is the screen code. A null code emits the unknown-error result without calling
     * the repository.
     */
    override fun execute(request: String?): Flow<HomePopupsResponse> {
        val recordId = request
        return if (recordId !== null) {
            // The repository flow is returned as is, with no mapping or catching here.
            healthCareRepository.getHealthCheckGraphFlow(recordId)
        }
        else {
            // Uses the same unknown-error message and code as FetchProfileUseCase, so the code
            // alone does not show which use case got the null request.
            errorFlow(
                ApiError.ErrorResult(
                    message = context.getString(R.string.error_unknown),
                    code = 0x25E
                )
            )
        }
    }
}
