/*
 * Loads sleep data points for a time range and timezone by forwarding Params to
 * FitnessRepository.getSleepTimes; unlike the other sleep use cases in this package, its output is
 * typed as List<AppDataPoint>.
 */
package app.sleep.usecase

import android.content.Context
import app.error.ApiError
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.health.model.AppDataPoint
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class GetSleepTimes(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, List<AppDataPoint>>(dispatcher) {

    /**
     * timezone is a String forwarded as is, alongside the two range bounds.
     */
    data class Params(val startTime: Long, val endTime: Long, val timezone: String)

    override fun execute(parameter: Any?): Flow<List<AppDataPoint>> {
        /**
         * A null parameter returns the errorFlow fallback with code -1 instead of querying; a
         * non-Params value throws at the cast.
         */
        return (parameter as Params?)?.let { params ->
            fitnessRepository.getSleepTimes(params.startTime, params.endTime, params.timezone)
        } ?: errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
    }
}
