/*
 * Builds a HeartRateViewDataModel for an intraday chart from a HeartRateParamsByHour request and
 * emits it as a single-value flow. Lowest and highest come from all data points, while the average
 * is taken as given in averageByDay. Each entry of listDataTime becomes a two-hour row labelled
 * with its start and end times. Rows come out in reverse order, and a null request yields an error
 * flow with the unknown-error string and code -1.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.max
import kotlin.math.min

/**
 * Convert hourly data for chart.
 */
class HourlyChartFlow(
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, HeartRateViewDataModel>(dispatcher) {

    override fun execute(params: Any?): Flow<HeartRateViewDataModel> {
        // A null params goes to the error branch; a non-null value of another type makes the cast
        // throw.
        val requestValue = params as HeartRateParamsByHour?
        return if (requestValue != null) {
            val context = context
            val dataPoints = requestValue.appDataPoints
            // Folds from the first point's "min" with 0f as the fallback, and toInt truncates the
            // result; an empty list gives 0. The max fold below works the same way on "max".
            val min = if (dataPoints.isNotEmpty())
                dataPoints.drop(1)
                    .fold(dataPoints.first().getValueOrDefault("min", 0f),
                        fun(acc, dataPoint: AppDataPoint): Float {
                            return min(
                                acc,
                                dataPoint.getValueOrDefault("min", 0f)
                            )
                        }).toInt()
            else
                0
            val max = if (dataPoints.isNotEmpty())
                dataPoints.drop(1)
                    .fold(dataPoints.first().getValueOrDefault("max", 0f),
                        fun(acc, dataPoint: AppDataPoint): Float {
                            return max(
                                acc,
                                dataPoint.getValueOrDefault("max", 0f)
                            )
                        }).toInt()
            else
                0
            HeartRateViewDataModel().apply {
                lowest = min
                highest = max
                // Unlike lowest and highest, the average is not recomputed from the points here.
                average = requestValue.averageByDay
                // Each entry of listDataTime starts a two-hour bucket that includes its start and
                // excludes its end. A point exactly two hours after dt falls into the next bucket.
                // Every entry yields a row, and the list is reversed.
                listHeartRateDetail = requestValue.listDataTime.mapNotNull { dt ->
                    val dateTime2 = dt.plusHours(2)
                    // startTime is read as epoch seconds and converted in the device's default
                    // zone; a point whose conversion throws is left out of every bucket.
                    val dateFilter = dataPoints.filter { dataPoint ->
                        val localDateTime =
                            try {
                                LocalDateTime.ofInstant(
                                    Instant.ofEpochSecond(dataPoint.startTime),
                                    ZoneId.systemDefault()
                                )
                            } catch (e: Exception) {
                                null
                            }
                        localDateTime != null && !localDateTime.isBefore(dt) && localDateTime.isBefore(
                            dateTime2
                        )
                    }
                    // Fills the time_period_for_tab_day format string with the start and then the
                    // end, both as H:mm. The start is replaced by DateTimeUtils.epochDateTime()
                    // whenever DateTimeUtils.isAfterEpoch(dt) returns false.
                    val time = String.format(
                        context.getString(R.string.time_period_for_tab_day),
                        DateTimeUtils.formatDateTime(
                            if (DateTimeUtils.isAfterEpoch(dt)) dt else DateTimeUtils.epochDateTime(),
                            "H:mm"
                        ),
                        if (dt.hour == 22) {
                            "24:00"
                        } else {
                            // Reached for every start hour except 22. For a 22:00 start the end is
                            // written as "24:00", because 22:00 plus two hours wraps to 0:00 of
                            // the next day. Example: a 20:00 start ends at "22:00".
                            DateTimeUtils.formatDateTime(dateTime2, "H:mm")
                        }
                    )
                    if (dateFilter.isNotEmpty()) {
                        // The bucket minimum and maximum are folded the same way as the overall
                        // ones and are truncated only when the label and row are built.
                        val minDate = dateFilter.drop(1).fold(
                            dateFilter.first().getValueOrDefault("min", 0f),
                            fun(acc, dataPoint: AppDataPoint): Float {
                                return min(
                                    acc,
                                    dataPoint.getValueOrDefault("min", 0f)
                                )
                            })
                        val maxDate = dateFilter.drop(1).fold(
                            dateFilter.first().getValueOrDefault("max", 0f),
                            fun(acc, dataPoint: AppDataPoint): Float {
                                return max(
                                    acc,
                                    dataPoint.getValueOrDefault("max", 0f)
                                )
                            })
                        // Equal floats give one number, otherwise "min - max"; 61.7 and 88.2 give
                        // "61 - 88".
                        val values = if (minDate == maxDate) {
                            "${minDate.toInt()}"
                        } else {
                            String.format(
                                "%d - %d",
                                minDate.toInt(),
                                maxDate.toInt()
                            )
                        }
                        // The row's time is dt plus one hour, the middle of its two-hour bucket,
                        // and maxDate is passed before minDate.
                        return@mapNotNull HeartRateDetail(
                            time,
                            values,
                            dt.plusHours(1),
                            maxDate.toInt(),
                            minDate.toInt()
                        )
                    } else {
                        // A bucket without points still gets a row, with an empty range and both
                        // values 0.
                        return@mapNotNull HeartRateDetail(
                            time,
                            "",
                            dt.plusHours(1),
                            0,
                            0
                        )
                    }
                }.reversed()
            }.run {
                singleValueFlow(this)
            }
        } else {
            errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        }
    }
}
