/*
 * Turns daily distances, newest first and ending at endDate, into one view-data model emitted as a
 * single-value flow. The model holds the average, the maximum, one labelled row per day and a
 * running cumulative total. A null or empty list yields an error flow with the unknown-error
 * string and code -1.
 */
package chart3

import android.content.Context
import app.error.ApiError
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.media.roundToDecimals
import app.viewdata.DistanceDetailViewDataModel
import app.viewdata.DistanceParams
import app.viewdata.DistanceViewDataModel
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import app.usecase.BaseUseCase

class DailyChartMapper constructor(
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
        // Average and maximum use the raw values, while the cumulative total adds each row's
        // distance after roundToDecimals(2).
        result.averageDistance = params.returnDistanceList.average().toFloat()
        result.maximumDistance = params.returnDistanceList.max()

        val list = arrayListOf<DistanceDetailViewDataModel>()

        val distanceDataList = params.returnDistanceList
        var index = 0
        distanceDataList.forEach { item ->
            val nonNullIndex = index++
            val previousDate = params.endDate.minusDays(nonNullIndex.toLong())
            // Formatting failures fall back to an empty label
            val dateString = try {
                // Locale.JAPAN fixes the weekday name in the (E) part of the label whatever the
                // device locale is.
                val formatter = DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN)
                previousDate.format(formatter)
            } catch (e: Exception) {
                ""
            }
            val item = DistanceDetailViewDataModel(
                dateString,
                item
            )
            list.add(item)
            result.cumulativeDistance = result.cumulativeDistance + item.numberOfDistance.roundToDecimals(2)
        }
        result.listDistanceDetail = list
        return singleValueFlow(result)
    }
}
