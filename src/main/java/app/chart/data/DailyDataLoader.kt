/*
 * Summarises a list of daily step counts for a day-by-day chart. The summary holds the average,
 * maximum and total, a count of days at or above 5000 steps, and one labelled entry per day. It is
 * emitted through singleValueFlow. A null parameter or an empty list yields the unknown-error flow
 * instead.
 */
package app.chart.data

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.usecase.BaseUseCase
import app.viewdata.StepDetailViewDataModel
import app.viewdata.StepParam
import app.viewdata.StepViewDataModel
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class DailyDataLoader(dispatcher: CoroutineDispatcher, private val context: Context) :
    BaseUseCase<StepParam, Any?>(dispatcher) {
    override fun execute(param: StepParam?): Flow<*> {
        // The empty check means average, max and sum always see at least one value.
        return param?.takeIf { it.returnStepList.isNotEmpty() }?.let { stepParam ->
            val stepViewDataModel = StepViewDataModel().apply {
                // toInt truncates the mean, so counts of 3000 and 4001 give 3500.
                averagePerDay = stepParam.returnStepList.average().toInt()
                maximumPerDay = stepParam.returnStepList.max()
                grandTotal = stepParam.returnStepList.sum()
            }
            stepViewDataModel.apply {
                // The step list runs backwards from the end date, one entry per day
                this.listStepDetail = stepParam.returnStepList.mapIndexed { index, step ->
                    val dateTime = stepParam.endDate.minusDays(index.toLong())
                    val stepDate = try {
                        // Labels use the Japanese locale with a weekday, and a formatting failure
                        // leaves an empty label rather than failing the flow.
                        dateTime.format(DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN))
                    } catch (e: Exception) {
                        ""
                    }
                    val stepDetailViewDataModel = StepDetailViewDataModel(
                        stepDate = stepDate,
                        numberOfSteps = step,
                        isReachTheGoal = step >= 5000,
                        numberOfReachTheGoal = 0
                    )
                    if (stepDetailViewDataModel.isReachTheGoal) {
                        // This resolves to the summary's reachTheGoal, because the lambda runs
                        // inside apply on it, while each day entry keeps numberOfReachTheGoal at
                        // 0.
                        reachTheGoal++
                    }
                    stepDetailViewDataModel
                }
            }
            stepViewDataModel
        }?.let {
            singleValueFlow(it)
        } ?: run {
            errorFlow(
                ApiError.ErrorResult(
                    message = context.getString(R.string.error_unknown), code = -1
                )
            )
        }
    }
}
