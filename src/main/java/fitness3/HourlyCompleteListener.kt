package fitness3

import app.heartrate.FetchHourlyDataAction
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

/**
 * Hands every finished task to the action, whatever its outcome.
 */
class HourlyCompleteListener(
    private val callback: FetchHourlyDataAction
) : OnCompleteListener<DataReadResponse> {
    override fun onComplete(task: Task<DataReadResponse>) {
        callback(task)
    }
}
