package analytics

import androidx.appcompat.widget.o_2
import app.brimeria.ActiveBrimeRiaFragment
import com.google.android.gms.fitness.result.DataReadResponse
import l6.b_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener
import kotlin.math.roundToInt

internal class TaskResultHandler(
    val kind: Int,
    val target: Any,
) : OnCompleteListener {
    override fun onComplete(task: Task) {
        // Kind 0 expects a DishDetailState target and any other kind an
        // ActiveBrimeRiaFragment; a mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val state = target as DishDetailState
                if (task.isSuccessful) {
                    val result = task.result as b_2
                    state.appSetId = result.a
                } else {
                    state.logger.debugWithCause(task.exception, "Retrieving Google App Set ID failed")
                }
                // Queued whether or not the task succeeded, so the advertising ID is always looked
                // up and pending events always get flushed.
                state.executor.submit(AdvertisingIdRunnable(state))
            }
            else -> {
                val fragment = target as ActiveBrimeRiaFragment
                if (task.isSuccessful) {
                    val response = task.result as DataReadResponse
                    val temp = fragment.tempStartDate
                    val end = fragment.endDate
                    val points = o_2.d(response, temp, end)
                    val values = points.map { it.sum().roundToInt() }
                    fragment.renderChart(values)
                } else {
                    // A failed task still renders the chart, with no points.
                    fragment.renderChart(emptyList())
                }
            }
        }
    }
}
