/*
 * Groups daily distances, newest first and ending at endDate, into calendar-month rows emitted as
 * a single-value flow. It first builds empty month buckets from the earliest day forward. It then
 * adds each day's value to the bucket whose yyyy/M label matches that day's. Average and maximum
 * use the raw daily values, and the cumulative total sums the buckets after roundToDecimals(2).
 * Missing data, or a range that gives no bucket, yields an error flow with code -1.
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

class MonthlyChartMapper constructor(
    dispatcher: CoroutineDispatcher,
    val context: Context
) : BaseUseCase<DistanceParams?, DistanceViewDataModel>(dispatcher) {
    override fun execute(params: DistanceParams?): Flow<DistanceViewDataModel> {
        if (params == null || params.returnDistanceList.isEmpty()) {
            val errResult = ApiError.ErrorResult(
                context.getString(R.string.error_unknown),
                -1
            )
            return errorFlow(errResult)
        }
        val result = DistanceViewDataModel()
        result.averageDistance = params.returnDistanceList.average().toFloat()
        result.maximumDistance = params.returnDistanceList.max()

        val list = arrayListOf<DistanceDetailViewDataModel>()

        // Create list default
        var dateDefault = params.endDate.minusDays(params.returnDistanceList.size.toLong() - 1)

        val endDate = params.endDate
        // One empty bucket per month, stepping from the first day up to and including endDate's
        // month; a single value yields no bucket.
        while (dateDefault.isBefore(endDate) ||
            (list.isNotEmpty() && dateDefault.year == endDate.year && dateDefault.monthValue == endDate.monthValue)
        ) {
            val monthString = try {
                val formatter = DateTimeFormatter.ofPattern("yyyy/M", Locale.getDefault())
                dateDefault.format(formatter)
            } catch (e: Exception) {
                ""
            }
            list.add(DistanceDetailViewDataModel(monthString))
            dateDefault = dateDefault.plusMonths(1L)
        }
        // Count data
        if (list.isNotEmpty()) {
            // Index i is endDate minus i days, and a value whose label matches no bucket is left
            // out of the count.
            params.returnDistanceList.forEachIndexed { index, item ->
                val lastMonthDate = params.endDate.minusDays(index.toLong())
                val descriptionData = try {
                    val formatter = DateTimeFormatter.ofPattern("yyyy/M", Locale.getDefault())
                    lastMonthDate.format(formatter)
                } catch (e: Exception) {
                    ""
                }
                val stepsObject = list.firstOrNull { it.distanceDate == descriptionData }
                stepsObject?.let { it.numberOfDistance += item }
            }
            result.cumulativeDistance = list.sumOf { it.numberOfDistance.roundToDecimals(2).toDouble() }.toFloat()
            // Buckets are built oldest first, so reversing puts endDate's month first, in the same
            // newest-first order as the input.
            result.listDistanceDetail = list.reversed()
            return singleValueFlow(result)
        } else {
            val errResult = ApiError.ErrorResult(
                context.getString(R.string.error_unknown), -1
            )
            return errorFlow(errResult)
        }
    }
}
