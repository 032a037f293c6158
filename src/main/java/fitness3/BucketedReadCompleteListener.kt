/*
 * Adapts a Kotlin callback to OnCompleteListener, passing each finished task, successful or
 * failed, straight through.
 */
package fitness3

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class BucketedReadCompleteListener<T>(
    private val callback: (Task<T>) -> Unit
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        callback(task)
    }
}
