package fitness3

import y7.Task
import y7.d_2

/**
 * Forwards every finished task to the callback unchanged, adding no handling.
 */
class BucketedReadCompleteListener<T>(
    private val callback: (Task<*>) -> Unit
) : d_2<T> {
    override fun a(task: Task<T>) {
        callback(task)
    }
}
