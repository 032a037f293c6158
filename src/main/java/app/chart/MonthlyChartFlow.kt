/*
 * Builds a HeartRateViewDataModel with one row per calendar month for a HeartRateParamsByDay
 * request and emits it as a single-value flow. It walks from day 1 of the first requested date's
 * month up to the last requested date, one month per step, turning each month's points into a row.
 * The overall highest and lowest are then derived from those rows, and the average from the
 * points. Rows come out newest month first, and a null request yields an error flow with the
 * unknown-error string and code -1.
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
import java.time.temporal.TemporalAdjusters.lastDayOfMonth
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Convert monthly data for chart.
 */
class MonthlyChartFlow(
    dispatcher: CoroutineDispatcher,
    private val context: Context
) : BaseUseCase<Any, HeartRateViewDataModel>(dispatcher) {

    override fun execute(params: Any?): Flow<HeartRateViewDataModel> {
        // A null params goes to the error branch; a non-null value of another type makes this cast
        // throw.
        val requestValue = params as HeartRateParamsByDay?
        return if (requestValue != null) {
            val listHeartRateDetail = arrayListOf<HeartRateDetail>()
            val dates = requestValue.listDate
            // listDate must not be empty here, since first() and last() throw on an empty list.
            // The date is turned into epoch seconds at the start of its day in the default zone,
            // then converted back below.
            val startTime = dates.first().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
            // Moves to day 1 of that month. If the conversion throws, firstDate is null, no months
            // are built and every overall value stays 0.
            val firstDate =
                try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(startTime),
                        ZoneId.systemDefault()
                    ).withDayOfMonth(1).toLocalDate()
                } catch (e: Exception) {
                    null
                }
            val endDate =
                dates.last()
            val dataPoints = requestValue.appDataPoints
            firstDate?.let {
                var localDate = it
                // localDate is always day 1 and the test is against endDate itself, so the month
                // containing endDate is included. Example: a first date on day 15 of one month and
                // a last date on day 3 two months later give three rows.
                while (!localDate.isAfter(endDate)) {
                    val listHeartRate = arrayListOf<HeartRateDetail>()
                    val day = localDate
                    // Keeps points whose local start date, in the default zone, lies between the
                    // first and the last day of the month being built; points whose conversion
                    // throws are skipped.
                    val dateFilters = dataPoints.filter { dataPoint ->
                        val localDateTime =
                            try {
                                LocalDateTime.ofInstant(
                                    Instant.ofEpochSecond(dataPoint.startTime),
                                    ZoneId.systemDefault()
                                )
                            } catch (e: Exception) {
                                null
                            }
                        localDateTime != null
                                && !localDateTime.toLocalDate().isBefore(day.withDayOfMonth(1))
                                && !localDateTime.toLocalDate()
                            .isAfter(day.with(lastDayOfMonth()))
                    }
                    if (dateFilters.isNotEmpty()) {
                        val maxDate = dateFilters.drop(1).fold(
                            dateFilters.first().getValueOrDefault("max", 0f),
                            fun(acc, dataPoint: AppDataPoint): Float {
                                return max(
                                    acc,
                                    dataPoint.getValueOrDefault("max", 0f)
                                )
                            })
                        val highestValue = maxDate.toInt()
                        // Only positive "min" values count toward the month's lowest, so a point
                        // reporting 0 does not pull it to 0; when none are left, the lowest is 0.
                        val lowestDates = dateFilters.filter { dataPoint ->
                            dataPoint.getValueOrDefault("min", 0f) > 0f
                        }
                        val lowestValue: Int
                        if (lowestDates.isNotEmpty()) {
                            val minDate = lowestDates.drop(1).fold(
                                lowestDates.first().getValueOrDefault("min", 0f),
                                fun(acc, dataPoint: AppDataPoint): Float {
                                    return min(
                                        acc,
                                        dataPoint.getValueOrDefault("min", 0f)
                                    )
                                })
                            lowestValue = minDate.toInt()
                        } else {
                            lowestValue = 0
                        }
                        val dateValues = localDate.atStartOfDay()
                        // The label is the year and the unpadded month, formatted with the default
                        // locale; a formatting failure leaves it empty.
                        val date =
                            try {
                                localDate.format(
                                    DateTimeFormatter.ofPattern(
                                        "yyyy/M",
                                        Locale.getDefault()
                                    )
                                ).orEmpty()
                            } catch (e: Exception) {
                                ""
                            }
                        // Compares the truncated ints, so 58 and 58 read "58"; otherwise the text
                        // is "lowest - highest".
                        val heartRateRange =
                            if (lowestValue == highestValue)
                                "${lowestValue}"
                            else
                                String.format(
                                    "%d - %d",
                                    lowestValue,
                                    highestValue
                                )
                        // highestValue is passed before lowestValue, and the row's time is the
                        // start of the month's first day.
                        listHeartRate.add(
                            HeartRateDetail(
                                date,
                                heartRateRange,
                                dateValues,
                                highestValue,
                                lowestValue
                            )
                        )
                        listHeartRateDetail.addAll(listHeartRate)
                    } else {
                        // A month with no points still gets a row with the same label, an empty
                        // range and both values 0.
                        listHeartRateDetail.add(
                            HeartRateDetail(
                                localDate.atStartOfDay().run {
                                    try {
                                        localDate.format(
                                            DateTimeFormatter.ofPattern(
                                                "yyyy/M",
                                                Locale.getDefault()
                                            )
                                        ).orEmpty()
                                    } catch (e: Exception) {
                                        ""
                                    }
                                },
                                "",
                                localDate.atStartOfDay(),
                                0,
                                0
                            )
                        )
                    }
                    localDate = localDate.plusMonths(1)
                }
            }
            HeartRateViewDataModel().apply {
                if (listHeartRateDetail.isNotEmpty()) {
                    // The highest is the largest row maximum, and empty months contribute 0.
                    highest = listHeartRateDetail.maxOf { it.highestValue }
                    // Skips rows whose lowest is 0, which covers empty months and months without a
                    // positive "min". Example: row lowests of 0, 61 and 55 give 55.
                    val lowests = listHeartRateDetail.filter { it.lowestValue > 0 }
                    lowest = if (lowests.isNotEmpty())
                        lowests.minOf { it.lowestValue }
                    else
                        0
                } else {
                    highest = 0
                    lowest = 0
                }
                average = if (listHeartRateDetail.isNotEmpty()) {
                    // Averages every request point with a positive "average", not only those
                    // inside the built months, and rounds to the nearest int with halves going up.
                    val averages = dataPoints.filter {
                        it.getValueOrDefault("average", -1f) > 0f
                    }.mapTo(ArrayList()) {
                        it.getValueOrDefault("average", 0f)
                    }
                    if (averages.isNotEmpty()) averages.average().roundToInt() else 0
                } else {
                    0
                }
                // Reversing the oldest-first list puts the newest month first.
                this.listHeartRateDetail = listHeartRateDetail.reversed()
            }.run {
                singleValueFlow(this)
            }
        } else {
            errorFlow(ApiError.ErrorResult(context.getString(R.string.error_unknown), -1))
        }
    }
}
