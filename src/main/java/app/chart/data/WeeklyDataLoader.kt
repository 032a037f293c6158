/*
 * Groups daily step counts into seven-day blocks, starting at the end date and moving back,
 * alongside the average, maximum and total over the whole list. Each block sums its steps and
 * counts its days of 5000 or more steps. Each block also gets a period label built from its first
 * and last dates. Blocks stay newest first, and a null or empty input yields the unknown-error
 * flow.
 */
package app.chart.data

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.media.DateTimeUtils
import app.usecase.BaseUseCase
import app.viewdata.StepDetailViewDataModel
import app.viewdata.StepParam
import app.viewdata.StepViewDataModel
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class WeeklyDataLoader(dispatcher: CoroutineDispatcher, private val context: Context) :
    BaseUseCase<StepParam, Any?>(dispatcher) {

    override fun execute(param: StepParam?): Flow<*> {
        return param?.takeIf { it.returnStepList.isNotEmpty() }?.let { stepParam ->
            val stepViewDataModel = StepViewDataModel().apply {
                averagePerDay = stepParam.returnStepList.average().toInt()
                maximumPerDay = stepParam.returnStepList.max()
                grandTotal = stepParam.returnStepList.sum()
            }

            val listStepDetail: MutableList<StepDetailViewDataModel> = ArrayList()

            // Block starts are 0, 7, 14 and so on, so a 16-day list gives three blocks, the last
            // holding only indices 14 and 15.
            val indexListOfWeeks = stepParam.returnStepList.indices step 7
            val returnStepList = stepParam.returnStepList
            var dateTime = stepParam.endDate

            // Each entry sums up to seven consecutive days, going back from the end date
            for (i in indexListOfWeeks) {

                val stepDetailViewDataModel = StepDetailViewDataModel()
                for (j in 0..6) {
                    // This bound keeps the final, shorter block from reading past the end of the
                    // list.
                    if (i + j < returnStepList.size) {
                        val numberOfSteps = stepDetailViewDataModel.numberOfSteps + returnStepList[i + j]
                        stepDetailViewDataModel.numberOfSteps = numberOfSteps
                        // Goal days are counted both in the block and directly in the summary's
                        // reachTheGoal.
                        if (returnStepList[i + j] >= 5000) {
                            stepDetailViewDataModel.isReachTheGoal = true
                            stepDetailViewDataModel.numberOfReachTheGoal++
                            stepViewDataModel.reachTheGoal++
                        }
                    }
                }

                var dateTo = DateTimeUtils.formatDateTime(dateTime, "yyyy/M/d")
                // The label always spans seven days, from dateTime − 6 to dateTime, even when the
                // last block holds fewer days of data.
                var tempStartDate = dateTime.minusDays(6)
                // When DateTimeUtils.isValid rejects the start date, DateTimeUtils.epochDateTime() is used
                // instead.
                tempStartDate = if (DateTimeUtils.isAfterEpoch(tempStartDate)) tempStartDate else DateTimeUtils.epochDateTime()
                val dateFrom = DateTimeUtils.formatDateTime(tempStartDate, "yyyy/M/d")

                // The time_period_by_six_month resource is filled with the start date first and
                // the end date second.
                dateTo = String.format(
                    context.getString(R.string.time_period_by_six_month), dateFrom, dateTo
                )

                stepDetailViewDataModel.stepDate = dateTo
                // Stepping back exactly seven days keeps each label aligned with the indices i to
                // i + 6 summed above.
                dateTime = dateTime.minusDays(7)

                listStepDetail.add(stepDetailViewDataModel)
            }

            stepViewDataModel.listStepDetail = listStepDetail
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
