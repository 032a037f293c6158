package fitness3

import app.heartrate.FetchHourlyDataAction
import y7.Task
import y7.d_2

/**
 * Hands every finished task to the action, whatever its outcome.
 */
class HourlyCompleteListener<T>(
    private val callback: FetchHourlyDataAction
) : d_2<T> {
    override fun a(task: Task<T>) {
        callback(task)
    }
}
