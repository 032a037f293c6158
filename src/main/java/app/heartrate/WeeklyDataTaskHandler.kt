package app.heartrate

import androidx.appcompat.widget.o_2
import app.chart.HeartRateParamsByDay
import app.data.health.AppDataPoint
import com.google.android.gms.fitness.data.DataType
import java.time.LocalDate
import y7.Task

/**
 * Merges the points of every series under DataType.C into one list and pairs it with dates for the
 * day chart.
 */
class WeeklyDataTaskHandler(
    private val dataTypes: List<DataType>,
    private val fragment: HeartRateDetailFragment,
    private val dates: List<LocalDate>
) : (Task<f7.a_2>) -> Unit {
    override fun invoke(task: Task<f7.a_2>) {
        // Nothing is loaded unless task.p() is true.
        if(task.p()) {
            val readResponse = task.l()
            val resultMap = o_2.e(readResponse, dataTypes)
            // With no DataType.C entry, loadDayEntries is never called.
            val summaries = resultMap[DataType.C]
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
