/*
 * Turns a HeartRateParamsByDay request into a HeartRateViewDataModel for a per-day heart-rate
 * chart and emits it as a single-value flow. The overall lowest, highest and average come from
 * every data point in the request. Each requested date then gets one row, whose range is taken
 * from the points that start on that local date. Rows come out in reverse of listDate order, and a
 * null request yields an error flow carrying the unknown-error string and code -1.
 */
package app.chart

import android.content.Context
import app.error.ApiError
import app.data.health.AppDataPoint
import app.flow.errorFlow
import app.flow.singleValueFlow
import app.usecase.BaseUseCase
import app.viewdata.HeartRateDetail
import app.viewdata.HeartRateViewDataModel
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Convert daily data for chart.
 */
class DailyChartFlow(
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, HeartRateViewDataModel>(dispatcher) {

    override fun execute(params: Any?): Flow<HeartRateViewDataModel> {
        // A null params leads to the error branch; a non-null value of any other type makes this
        // cast throw instead.
        val requestValue = params as HeartRateParamsByDay?
        return if (requestValue != null) {
            val dataPoints = requestValue.appDataPoints
            // Folds from the first point's "min" (0f as the fallback) over the rest, and toInt
            // truncates the float result, so 58.9 becomes 58; an empty list gives 0. The max fold
            // below works the same way on "max".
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
            // Only points whose "average" is above zero count, and the -1f fallback keeps points
            // without a value out. Example: 60, 0 and 71 leave 60 and 71, whose mean 65.5 rounds
            // to 66.
            val average = if (dataPoints.isNotEmpty()) {
                val averages = dataPoints.filter {
                    it.getValueOrDefault("average", -1f) > 0f
                }.mapTo(ArrayList()) {
                    it.getValueOrDefault("average", 0f)
                }
                if (averages.isNotEmpty()) averages.average().roundToInt() else 0
            } else {
                0
            }
            val heartRateViewDataModel = HeartRateViewDataModel().apply {
                lowest = min
                highest = max
                this.average = average
                // The lambda never returns null, so every date in listDate yields a row.
                listHeartRateDetail = requestValue.listDate.mapNotNull {
                    // Matches a point by reading its startTime as epoch seconds and converting it
                    // to a date in the device's default zone; a point whose conversion throws is
                    // left out.
                    val days = dataPoints.filter { dataPoint ->
                        val localDateTime =
                            try {
                                LocalDateTime.ofInstant(
                                    Instant.ofEpochSecond(dataPoint.startTime),
                                    ZoneId.systemDefault()
                                )
                            } catch (e: Exception) {
                                null
                            }
                        localDateTime?.toLocalDate()?.isEqual(it) == true
                    }
                    val dateTime = it.atStartOfDay()
                    val date = try {
                        // The label is year/month/day without padding, followed by the Japanese
                        // short weekday in parentheses; a formatting failure leaves an empty
                        // label.
                        it.format(DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN)).orEmpty()
                    } catch (e: Exception) {
                        ""
                    }
                    if (days.isNotEmpty()) {
                        val minDate = days.drop(1).fold(
                            days.first().getValueOrDefault("min", 0f),
                            fun(acc, dataPoint: AppDataPoint): Float {
                                return min(
                                    acc,
                                    dataPoint.getValueOrDefault("min", 0f)
                                )
                            })
                        val maxDate = days.drop(1).fold(
                            days.first().getValueOrDefault("max", 0f),
                            fun(acc, dataPoint: AppDataPoint): Float {
                                return max(
                                    acc,
                                    dataPoint.getValueOrDefault("max", 0f)
                                )
                            })
                        // Compares the raw floats, so 72.0 and 72.0 give "72", while 58.4 and 92.9
                        // give "58 - 92" after truncation.
                        val values = if (minDate == maxDate) {
                            "${minDate.toInt()}"
                        } else {
                            String.format(
                                "%d - %d",
                                minDate.toInt(),
                                maxDate.toInt()
                            )
                        }
                        // maxDate is passed before minDate, and the row's time is the start of
                        // that date.
                        return@mapNotNull HeartRateDetail(
                            date,
                            values,
                            dateTime,
                            maxDate.toInt(),
                            minDate.toInt()
                        )
                    } else {
                        // A date with no points still gets a row, with an empty range and both
                        // values 0.
                        return@mapNotNull HeartRateDetail(
                            date,
                            "",
                            dateTime,
                            0,
                            0
                        )
                    }
                }.reversed()
            }
            singleValueFlow(heartRateViewDataModel)
        } else {
            errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        }
    }
}
