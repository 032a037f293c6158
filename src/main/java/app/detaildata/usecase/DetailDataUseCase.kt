/*
 * Declares a use case run on the dispatcher handed to BaseUseCase that answers with a Flow of
 * activity-duration view data. With Params present, execute wraps an ActivityDurationViewDataModel
 * in singleValueFlow. Without them, it returns an error flow with the unknown-error message and
 * code -1.
 */
package app.detaildata.usecase

import android.content.Context
import app.error.ApiError
import app.data.health.ActivityDurationViewModelData
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.usecase.BaseUseCase
import app.viewdata.ActivityDurationViewDataModel
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class DetailDataUseCase (
    dispatcher: CoroutineDispatcher,
    val context: Context
) : BaseUseCase<DetailDataUseCase.Params, Any?>(dispatcher) {

    /**
     * The outcome depends only on whether parameters is null. The Params field values do not
     * change what the flow carries.
     */
    override fun execute(parameters: Params?): Flow<Any?> {
        return if (parameters != null) {
            // The list is created here and is empty when it is handed to
            // ActivityDurationViewDataModel.
            val listActivityDuration = mutableListOf<ActivityDurationViewModelData>()
            singleValueFlow(
                ActivityDurationViewDataModel(listActivityDuration)
            )
        } else {
            // The error result pairs the localised error_unknown text with code -1.
            errorFlow(
                ApiError.ErrorResult(context.getString(R.string.error_unknown), -1)
            )
        }
    }

    /**
     * periodDays is the only non-nullable field. startDate and returnListActivityDuration accept
     * any value, including null.
     */
    data class Params(
        val startDate: Any?,
        val returnListActivityDuration: Any?,
        val periodDays: Int
    )
}
