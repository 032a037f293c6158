/*
 * Passes a finished session read task, typed to SessionReadResponse, to the results handler given
 * at construction, unchanged and whatever its outcome.
 */
package fitness3

import app.main.state.FitnessResultsHandler
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

class SessionReadCompleteListener(
    private val callback: FitnessResultsHandler
) : OnCompleteListener<SessionReadResponse> {
    override fun onComplete(task: Task<SessionReadResponse>) {
        callback(task)
    }
}
