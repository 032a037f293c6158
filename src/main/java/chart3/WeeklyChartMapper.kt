/*
 * Splits daily distances, newest first and ending at endDate, into seven-day chunks. It emits one
 * row per chunk with the chunk's summed distance and a start-to-end date label. Average and
 * maximum come from the raw values, and the cumulative total adds each chunk's sum after
 * roundToDecimals(2). A null or empty list yields an error flow with code -1.
 */
package chart3

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.media.DateTimeUtils
import app.media.roundToDecimals
import app.viewdata.DistanceDetailViewDataModel
import app.viewdata.DistanceParams
import app.viewdata.DistanceViewDataModel
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import app.usecase.BaseUseCase

class WeeklyChartMapper constructor(
    dispatcher: CoroutineDispatcher,
    val context: Context
) : BaseUseCase<DistanceParams?, DistanceViewDataModel>(dispatcher) {

    override fun execute(params: DistanceParams?): Flow<DistanceViewDataModel> {
        if (params == null || params.returnDistanceList.isEmpty()) {
            val errResult = ApiError.ErrorResult(
                context.getString(R.string.error_unknown), -1
            )
            return errorFlow(errResult)
        }
        val result = DistanceViewDataModel()
        result.averageDistance = params.returnDistanceList.average().toFloat()
        result.maximumDistance = params.returnDistanceList.max()

        val list = arrayListOf<DistanceDetailViewDataModel>()
        val distanceDataList = params.returnDistanceList
        var date = params.endDate
        for (index in 0 until distanceDataList.size step 7) {
            val item = DistanceDetailViewDataModel()
            // The last chunk may be short: with 10 values, the chunks cover indexes 0 to 6 and 7
            // to 9, and the second sums only three values.
            for (i in index..(index + 6)) {
                if (i < distanceDataList.size) {
                    item.numberOfDistance += distanceDataList[i]
                }
            }
            val format = "yyyy/M/d"
            val endDateString = DateTimeUtils.formatDateTime(date, format)
            // The label spans seven days even for a short chunk, and a start that isAfterEpoch
            // rejects is replaced by epochDateTime().
            var startDate = date.minusDays(6L)
            if (!DateTimeUtils.isAfterEpoch(startDate)) {
                startDate = DateTimeUtils.epochDateTime()
            }
            val startDateString = DateTimeUtils.formatDateTime(startDate, format)
            item.distanceDate = String.format(
                context.getString(R.string.time_period_by_six_month), startDateString, endDateString
            )
            // Each chunk's end date is seven days before the previous chunk's end date.
            date = date.minusDays(7L)
            result.cumulativeDistance = result.cumulativeDistance + item.numberOfDistance.roundToDecimals(2)
            list.add(item)
        }
        result.listDistanceDetail = list
        return singleValueFlow(result)
    }
}
