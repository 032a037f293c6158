package app.heartrate

import com.google.android.gms.fitness.data.DataType
import java.time.LocalDateTime
import y7.Task

/**
 * dataTypes drive the second fetch, while types are handed to HourlyDataTaskHandler for reading
 * its results.
 */
class FetchHourlyDataAction(
    private val fragment: HeartRateDetailFragment,
    private val dataTypes: List<DataType>,
    private val start: LocalDateTime,
    private val end: LocalDateTime,
    private val types: List<DataType>,
    private val dates: List<LocalDateTime>,
) : (Task<f7.a_2>) -> Unit {
    override fun invoke(taskByHour: Task<f7.a_2>) {
        if (taskByHour.p()) {
            fragment.fitnessHelper.fetchData(
                fragment.requireActivity(),
                dataTypes,
                start.minusNanos(1),
                end,
                HourlyDataTaskHandler(types, taskByHour, fragment, dates)
            )
        }
    }
}
