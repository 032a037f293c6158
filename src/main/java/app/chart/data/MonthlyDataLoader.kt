/*
 * Groups daily step counts into one entry per calendar month, alongside the average, maximum and
 * total over the whole list. It first builds an empty entry for each month the range touches. It
 * then adds each day into the entry whose year/month label matches, and finally sums the per-month
 * goal counts into the summary. A null or empty input yields the unknown-error flow.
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

class MonthlyDataLoader(dispatcher: CoroutineDispatcher, private val context: Context) :
    BaseUseCase<StepParam, Any?>(dispatcher) {

    override fun execute(param: StepParam?): Flow<*> {
        return param?.takeIf { it.returnStepList.isNotEmpty() }?.let { stepParam ->
            val stepViewDataModel = StepViewDataModel().apply {
                averagePerDay = stepParam.returnStepList.average().toInt()
                maximumPerDay = stepParam.returnStepList.max()
                grandTotal = stepParam.returnStepList.sum()
            }

            val listStepDetail: MutableList<StepDetailViewDataModel> = ArrayList()

            // The list ends at endDate, so its first day is size − 1 days earlier. For example, 20
            // days ending on the 10th begin in the previous month, which produces two month
            // entries.
            val dateFrom = stepParam.endDate.minusDays(stepParam.returnStepList.size.toLong() - 1)
            val dateTo = stepParam.endDate

            // One empty entry per month, from the start of the range onwards
            var dateTime = dateFrom.withDayOfMonth(1)
            // Stepping from the first of each month, the end date's month is included, so a
            // one-day list also creates its month entry.
            while (!dateTime.isAfter(dateTo)) {

                val stepDate = try {
                    // Entry labels and day labels share this pattern and locale, which is what
                    // lets the string comparison below pair each day with its month.
                    dateTime.format(DateTimeFormatter.ofPattern("yyyy/M", Locale.getDefault()))
                } catch (e: Exception) {
                    ""
                }

                val stepDetailViewDataModel = StepDetailViewDataModel(stepDate)

                listStepDetail.add(stepDetailViewDataModel)

                dateTime = dateTime.plusMonths(1)
            }

            // Add each day's steps to the entry of its month
            if (!listStepDetail.isEmpty()) {
                stepParam.returnStepList.forEachIndexed { index, step ->
                    val date = stepParam.endDate.minusDays(index.toLong())
                    val stepDate = try {
                        date.format(DateTimeFormatter.ofPattern("yyyy/M", Locale.getDefault()))
                    } catch (e: Exception) {
                        ""
                    }

                    // A day whose label matches no entry is skipped, so its steps still count
                    // toward grandTotal but toward no month.
                    val stepDetailViewData = listStepDetail.firstOrNull {
                        it.stepDate == stepDate
                    }

                    stepDetailViewData?.let {
                        it.numberOfSteps += step
                        it.numberOfReachTheGoal += if (step >= 5000) 1 else 0
                        // A month reaches the goal once any of its days has 5000 or more steps.
                        it.isReachTheGoal = it.numberOfReachTheGoal > 0
                    }
                }
            }

            var reachTheGoal = 0

            listStepDetail.forEach { model ->
                reachTheGoal += model.numberOfReachTheGoal
            }
            stepViewDataModel.reachTheGoal = reachTheGoal
            // Entries were built oldest month first, so reversing puts the end date's month on
            // top, matching the daily view's newest-first order.
            stepViewDataModel.listStepDetail = listStepDetail.reversed()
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
