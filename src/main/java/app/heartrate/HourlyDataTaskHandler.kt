/*
 * Finishes the hourly flow once the day read succeeds. It takes the
 * DataType.AGGREGATE_HEART_RATE_SUMMARY series from both the day response and the earlier hour
 * task, merges all hour points into one list, and passes them to fragment.loadIntradayEntries
 * together with the hours and the rounded day average. The hour task's result is read without a
 * check, so this handler must only be created after that task succeeded, as FetchHourlyDataAction
 * does.
 */
package app.heartrate

import androidx.appcompat.widget.o_2
import app.chart.HeartRateParamsByHour
import app.data.health.AppDataPoint
import com.google.android.gms.fitness.data.DataType
import java.time.LocalDateTime
import kotlin.math.roundToInt
import com.google.android.gms.tasks.Task
import com.google.android.gms.fitness.result.DataReadResponse

class HourlyDataTaskHandler(
    private val dataTypes: List<DataType>,
    private val hourTask: Task<DataReadResponse>,
    private val fragment: HeartRateDetailFragment,
    private val hours: List<LocalDateTime>,
) : (Task<DataReadResponse>) -> Unit {
    override fun invoke(taskByDay: Task<DataReadResponse>) {
        if (taskByDay.isSuccessful) {
            val readResponseByDay = taskByDay.result
            val resultMapByDay = o_2.e(readResponseByDay, dataTypes)
            val summariesByDay = resultMapByDay[DataType.AGGREGATE_HEART_RATE_SUMMARY]
            // If either response lacks the summary type, nothing is loaded.
            summariesByDay?.let { seriesList ->
                val readResponseByHour = hourTask.result
                val resultMapByHour = o_2.e(readResponseByHour, dataTypes)
                val summariesByHour = resultMapByHour[DataType.AGGREGATE_HEART_RATE_SUMMARY]
                summariesByHour?.let { seriesListByHour ->
                    val totalEntries = mutableListOf<AppDataPoint>()
                    seriesListByHour.forEach { series ->
                        totalEntries.addAll(series.points)
                    }

                    // Only the first day series is used, and roundToInt turns 71.5 into 72.
                    val avgHr = seriesList.first().averageValue.roundToInt()
                    val recordsParams = HeartRateParamsByHour(hours, avgHr, totalEntries)
                    fragment.loadIntradayEntries(recordsParams)
                }
            }
        }
    }
}
