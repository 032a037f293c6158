package app.heartrate

import androidx.appcompat.widget.o_2
import app.chart.HeartRateParamsByDay
import app.data.health.AppDataPoint
import com.google.android.gms.fitness.data.DataType
import java.time.LocalDate
import com.google.android.gms.tasks.Task
import com.google.android.gms.fitness.result.DataReadResponse

/**
 * Merges the points of every series under DataType.AGGREGATE_HEART_RATE_SUMMARY into one list and pairs it with dates for the
 * day chart.
 */
class WeeklyDataTaskHandler(
    private val dataTypes: List<DataType>,
    private val fragment: HeartRateDetailFragment,
    private val dates: List<LocalDate>
) : (Task<DataReadResponse>) -> Unit {
    override fun invoke(task: Task<DataReadResponse>) {
        // Nothing is loaded unless task.isSuccessful is true.
        if(task.isSuccessful) {
            val readResponse = task.result
            val resultMap = o_2.e(readResponse, dataTypes)
            // With no DataType.AGGREGATE_HEART_RATE_SUMMARY entry, loadDayEntries is never called.
            val summaries = resultMap[DataType.AGGREGATE_HEART_RATE_SUMMARY]
            summaries?.let { seriesList ->
                val totalEntries = mutableListOf<AppDataPoint>()
                seriesList.forEach { series ->
                    totalEntries.addAll(series.points)
                }
                val recordsParams = HeartRateParamsByDay(dates, totalEntries)
                fragment.loadDayEntries(recordsParams)
            }
        }
    }
}
