/*
 * Runs one of two jobs picked by mode: mode 0 parses a JSON array of experiments into Feature
 * objects, and any other mode hands a Runnable and its callback to a TaskRunner's executor.
 */
package app.auth2

import app.core.ApiCallback
import app.feature.Feature
import app.task2.CallbackRunnable
import app.task2.TaskRunner
import app.task2.TaskScheduler
import org.json.JSONArray
import org.json.JSONException
import java.util.ArrayList

@SuppressWarnings("LongMethod", "NestedBlockDepth")
class BackgroundTask(
        private val mode: Int,
        private val input: Any,
        private val owner: Any,
        private val callback: Any,
) : Runnable {

    /**
     * The untyped constructor arguments are cast per mode, so a mismatched argument throws
     * ClassCastException.
     */
    override fun run() = when (mode) {
        0 -> {
            val i = input as String
            val it = owner as ExperimentFetcher
            val cb = callback as ApiCallback<ArrayList<Feature>>

            try {
                val list: JSONArray = JSONArray(i)

                val features: ArrayList<Feature> = ArrayList()

                (0 until list.length()).forEach { index ->
                    val orderNumber = (index + 1)
                    // Order numbers are 1-based, so array elements 0, 1, 2 are parsed as
                    // experiments 1, 2, 3.
                    try {
                        (list.getJSONObject(index)).apply {
                            it.parseExperiment(orderNumber, this, features)
                        }
                    } catch (e: JSONException) {
                        // a malformed experiment is skipped
                    }
                }

                cb.onResult(features)
            } catch (e: JSONException) {
                // Only a body that isn't a JSON array fails the whole call.
                cb.onError(Throwable("1002 : Data received from server is in incorrect format."))
            }
        }
        else -> {
            (input as TaskRunner).executor.execute(
                    CallbackRunnable(
                            owner as Runnable,
                            callback as TaskScheduler.Callback))
        }
    }
}
