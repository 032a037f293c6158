package fitness3

import app.main.state.FitnessResultsHandler
import y7.Task
import y7.d_2

/**
 * Hands every finished task to the handler, whatever its outcome.
 */
class SessionReadCompleteListener<T>(
    private val callback: FitnessResultsHandler
) : d_2<T> {
    override fun a(task: Task<T>) {
        callback(task)
    }
}
