/*
 * Runs the second read of the hourly flow: if the hour task succeeded, it asks fitnessHelper for
 * the daily aggregate and hands the hour task to HourlyDataTaskHandler, which combines both
 * results.
 */
package app.heartrate

import com.google.android.gms.fitness.data.DataType
import java.time.LocalDateTime
import com.google.android.gms.tasks.Task
import com.google.android.gms.fitness.result.DataReadResponse

class FetchHourlyDataAction(
    private val fragment: HeartRateDetailFragment,
    private val dataTypes: List<DataType>,
    private val start: LocalDateTime,
    private val end: LocalDateTime,
    private val types: List<DataType>,
    private val dates: List<LocalDateTime>,
) : (Task<DataReadResponse>) -> Unit {
    override fun invoke(taskByHour: Task<DataReadResponse>) {
        if (taskByHour.isSuccessful) {
            // Start is moved back one nanosecond, so 09:00 becomes 08:59:59.999999999.
            fragment.fitnessHelper.readDailyAggregate(
                fragment.requireActivity(),
                dataTypes,
                start.minusNanos(1),
                end,
                HourlyDataTaskHandler(types, taskByHour, fragment, dates)
            )
        }
    }
}
