/*
 * Declares a use case run on the dispatcher handed to BaseUseCase. When execute gets null Params,
 * it returns an error flow with the unknown-error message and code -1.
 */
package app.detaildata.usecase

import android.content.Context
import app.error.ApiError
import app.data.health.ActivityDurationViewModelData
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class DetailDataSummaryUseCase (
    dispatcher: CoroutineDispatcher,
    val context: Context
) : BaseUseCase<DetailDataSummaryUseCase.Params, Any?>(dispatcher) {

    /**
     * Only the null case yields an error flow, built in the else branch.
     */
    override fun execute(parameters: Params?): Flow<Any?> {
        return if (parameters != null) {
            val listActivityDuration = mutableListOf<ActivityDurationViewModelData>()
            throw NullPointerException()
        } else {
            // The error result pairs the localised error_unknown text with code -1.
            errorFlow(
                ApiError.ErrorResult(context.getString(R.string.error_unknown), -1)
            )
        }
    }

    /**
     * All three fields are Any?, so any value, including null, is accepted for each.
     */
    data class Params(
        val startDate: Any?,
        val endDate: Any?,
        val returnListActivityDuration: Any?
    )
}
