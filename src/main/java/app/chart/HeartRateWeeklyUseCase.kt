/*
 * Turns the dates and data points in a HeartRateParamsByDay into one flow value: a
 * HeartRateViewDataModel with a detail row per seven-day window, plus overall highest, lowest and
 * average. Windows run back from the last date, newest first. Each window covers seven calendar
 * days, both ends included, in the system time zone. Each row takes the largest max value and the
 * smallest positive min value of its points, and the totals are then taken across rows. Null
 * params give an error flow instead, with the unknown-error string and code -1.
 */
package app.chart

import android.content.Context
import app.error.ApiError
import app.data.health.AppDataPoint
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.media.DateTimeUtils
import app.usecase.BaseUseCase
import app.viewdata.HeartRateDetail
import app.viewdata.HeartRateViewDataModel
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.roundToInt

class HeartRateWeeklyUseCase(
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, Any?>(dispatcher) {

    override fun execute(params: Any?): Flow<*> {
        // Any non-null object of another type makes this cast throw ClassCastException; only null
        // reaches the error branch.
        val paramsByDay = params as HeartRateParamsByDay?
        return if (paramsByDay != null) {
            val listHeartRateDetail = ArrayList<HeartRateDetail>()

            // last() throws on an empty date list, so at least one date is needed. If the round
            // trip through epoch seconds fails, endDateTime is null and the detail list stays
            // empty.
            var endDateTime: LocalDateTime? = paramsByDay.listDate.last()
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond().let {
                    try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
                    } catch (exception: Exception) {
                        null
                    }
                }

            val listDataPoints: List<AppDataPoint> = paramsByDay.appDataPoints
            // The loop runs once for each started group of seven dates. For example, 14 dates give
            // indexes 0 and 7, so two weeks, and 15 give 0, 7 and 14, so three.
            if (endDateTime != null) {
                // One entry per week, walking back from the last date
                (0 until paramsByDay.listDate.size step 7).lastOrNull()?.let { lastIndex ->
                    for (i in 0..lastIndex step 7) {
                        // endDateTime is a captured var that is reassigned in the loop, so the
                        // compiler cannot smart-cast it and !! is used. The start is six days
                        // back, which makes a seven-day window.
                        val startDate = endDateTime!!.minusDays(6)
                        // Produces (lowest, highest, range text); a week with no matching points
                        // gets zeros and an empty text.
                        val responseInfoResult = listDataPoints.filter { dataPoint ->
                            // Data points whose time cannot be converted are left out
                            val dataPointDateTime = try {
                                LocalDateTime.ofInstant(
                                    Instant.ofEpochSecond(dataPoint.startTime),
                                    ZoneId.systemDefault()
                                )
                            } catch (exception: Exception) {
                                null
                            }
                            // Points are compared by calendar date only, so the start and end days
                            // count whatever the time of day.
                            dataPointDateTime != null &&
                                !dataPointDateTime.toLocalDate().isBefore(startDate.toLocalDate()) &&
                                !dataPointDateTime.toLocalDate().isAfter(endDateTime!!.toLocalDate())
                        }.takeIf {
                            it.isNotEmpty()
                        }?.run {
                            // A missing max counts as 0, and toInt drops fractions, so 119.8
                            // becomes 119.
                            val highestValue = this.maxOf {
                                it.getValueOrDefault("max", 0f)
                            }.toInt()
                            // Zero or missing min values are skipped; when none is positive, the
                            // lowest is 0.
                            val lowestValue = this.filter {
                                it.getValueOrDefault("min", 0f) > 0
                            }.takeIf {
                                it.isNotEmpty()
                            }?.minOf {
                                it.getValueOrDefault("min", 0f)
                            }?.toInt() ?: 0
                            // For example, 58 and 120 give "58 - 120", while equal values give a
                            // single number.
                            val strLowestAndHighestValues = if (lowestValue == highestValue) {
                                "$lowestValue"
                            } else {
                                "%d - %d".format(lowestValue, highestValue)
                            }
                            Triple(lowestValue, highestValue, strLowestAndHighestValues)
                        } ?: Triple(0, 0, "")

                        // The epoch date replaces the start when DateTimeUtils.isAfterEpoch
                        // rejects it; both ends are shown as yyyy/M/d.
                        val timePeriod = context.getString(R.string.time_period_by_six_month)
                            .format(
                                DateTimeUtils.formatDateTime(
                                    if (DateTimeUtils.isAfterEpoch(startDate)) startDate else DateTimeUtils.epochDateTime(),
                                    "yyyy/M/d"
                                ),
                                DateTimeUtils.formatDateTime(endDateTime!!, "yyyy/M/d")
                            )
                        // The arguments are period text, range text, end date, highest, lowest, so
                        // rows are added newest week first.
                        listHeartRateDetail.add(
                            HeartRateDetail(
                                timePeriod,
                                responseInfoResult.third,
                                endDateTime!!,
                                responseInfoResult.second,
                                responseInfoResult.first
                            )
                        )
                        // Stepping back exactly seven days keeps the windows next to each other
                        // with no overlap.
                        endDateTime = endDateTime?.minusDays(7)
                    }
                }
            }
            val viewDataModel = HeartRateViewDataModel()
            if (listHeartRateDetail.isNotEmpty()) {
                viewDataModel.highest = listHeartRateDetail.maxOf { it.highestValue }
                // Weeks whose lowest is 0, because they had no data or no positive min, are left
                // out of the overall lowest.
                viewDataModel.lowest = listHeartRateDetail.filter {
                    it.lowestValue > 0
                }.takeIf {
                    it.isNotEmpty()
                }?.minOf {
                    it.lowestValue
                } ?: 0
                // The average uses every data point passed in, not only those inside the windows.
                // The -1 default drops points with no average, and zeros are dropped too, so 60,
                // 70 and a missing value give 65.
                viewDataModel.average = listDataPoints.filter {
                    it.getValueOrDefault("average", -1f) > 0
                }.takeIf {
                    it.isNotEmpty()
                }?.map { it.getValueOrDefault("average", 0f) }?.average()?.roundToInt() ?: 0
            } else {
                viewDataModel.highest = 0
                viewDataModel.lowest = 0
                viewDataModel.average = 0
            }
            viewDataModel.listHeartRateDetail = listHeartRateDetail
            return singleValueFlow(viewDataModel)
        } else {
            return errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        }
    }
}
