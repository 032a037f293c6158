/*
 * Relays a completed history read task, typed to DataReadResponse, to the stored callback whether
 * it succeeded, failed or was cancelled.
 */
package fitness3

import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class HourlyCompleteListener(
    private val callback: (Task<DataReadResponse>) -> Unit
) : OnCompleteListener<DataReadResponse> {
    override fun onComplete(task: Task<DataReadResponse>) {
        callback(task)
    }
}
