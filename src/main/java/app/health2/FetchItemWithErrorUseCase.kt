/*
 * Saves the given AppReviewInfo through the repository's saveProfile flow. A null request never
 * reaches the repository. It instead yields an error flow carrying the localized unknown-error
 * text and code -1.
 */
package app.health2

import android.content.Context
import app.data.repository.HealthCheckRepository
import app.error.ApiError
import app.flow.errorFlow
import app.usecase.BaseUseCase
import app.viewdata.AppReviewInfo
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class FetchItemWithErrorUseCase(
    val context: Context,
    val healthCareRepository: HealthCheckRepository,
    dispatcher: CoroutineDispatcher
) :
    BaseUseCase<AppReviewInfo?, Unit?>(dispatcher) {
    override fun execute(request: AppReviewInfo?): Flow<Unit?> {
        return request?.let {
            healthCareRepository.saveProfile(it)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }

}
