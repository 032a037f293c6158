/*
 * Fetches daily-detail BMI data points. execute casts its untyped param to DailyDetailParams and
 * passes only its start and end times to FitnessRepository.getDailyDetailBMIs; unlike the BMI list
 * query, no timezone is sent. A null param gives an error flow with the localized unknown-error
 * message and code -1.
 */
package app.fitness.bmi

import app.health.model.AppDataPoint
import android.content.Context
import app.error.ApiError
import app.data.repository.FitnessRepository
import app.flow.errorFlow
import app.usecase.BaseUseCase
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher

class DailyDetailBmiUseCase(
    private val fitnessRepository: FitnessRepository,
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, List<AppDataPoint>>(dispatcher) {

    data class DailyDetailParams(val startTime: Long, val endTime: Long) {
        override fun toString(): String {
            return "Params(startTime=$startTime, endTime=$endTime)"
        }
    }

    override fun execute(param: Any?): Flow<List<AppDataPoint>> {
        // A non-null param of any other type throws ClassCastException here instead of returning
        // the error flow.
        val params = param as DailyDetailParams?
        if (null != params) {
            return fitnessRepository.getDailyDetailBMIs(
                params.startTime, params.endTime
            )
        }
        return errorFlow(
            ApiError.ErrorResult(
                message = context.getString(R.string.error_unknown), code = -1
            )
        )
    }
}
