/*
 * Fetches detailed daily sleep data for a time range by unpacking Params into
 * FitnessRepository.getDailyDetailSleepTimes and returning that flow as is.
 */
package app.sleep.usecase

import android.content.Context
import app.error.ApiError
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class GetDailyDetailSleepTimes(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context,
): BaseUseCase<Any, Any>(dispatcher) {

    /**
     * Both bounds are passed through unchecked, so their unit and ordering are left to the
     * repository.
     */
    data class Params(val startTime: Long, val endTime: Long)

    override fun execute(parameter: Any?): Flow<Any> {
        /**
         * Null falls back to errorFlow with the unknown-error string and -1; any type other than
         * Params throws ClassCastException at the cast.
         */
        return (parameter as Params?)?.let { params ->
            fitnessRepository.getDailyDetailSleepTimes(params.startTime, params.endTime)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }
}
