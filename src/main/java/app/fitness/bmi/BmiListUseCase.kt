/*
 * Runs a BMI list query. execute casts its untyped params to BmiListParams and passes the time
 * window and timezone to FitnessRepository.getBMIs, returning that flow unchanged. A null params
 * gives an error flow that carries the localized unknown-error message and code -1.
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

class BmiListUseCase(
  private val fitnessRepository: FitnessRepository,
  dispatcher: CoroutineDispatcher,
  private val context: Context,
) : BaseUseCase<Any, List<AppDataPoint>>(dispatcher) {

  data class BmiListParams(
    val startTime: Long,
    val endTime: Long,
    val timezone: String,
  ) {
    override fun toString(): String {
      return "Params(startTime=$startTime, endTime=$endTime, timezone=$timezone)"
    }
  }

  override fun execute(params: Any?): Flow<List<AppDataPoint>> {
    // A non-null value of another type throws ClassCastException here instead of reaching the
    // error flow.
    val bmiListParam = params as BmiListParams?
    if (null != bmiListParam) {
      return fitnessRepository.getBMIs(bmiListParam.startTime, bmiListParam.endTime, bmiListParam.timezone)
    }
    return errorFlow(ApiError.ErrorResult(message = context.getString(R.string.error_unknown), code = -1))
  }
}
