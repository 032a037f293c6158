package analytics

import androidx.appcompat.widget.o_2
import app.brimeria.ActiveBrimeRiaFragment
import f7.a_2
import l6.b_2
import y7.Task
import y7.d_2
import kotlin.math.roundToInt

internal class TaskResultHandler(
    val kind: Int,
    val target: Any,
) : d_2 {
    override fun a(task: Task) {
        // Kind 0 expects a DishDetailState target and any other kind an
        // ActiveBrimeRiaFragment; a mismatched target throws ClassCastException.
        when (kind) {
            0 -> {
                val state = target as DishDetailState
                if (task.p()) {
                    val result = task.l() as b_2
                    state.appSetId = result.a
                } else {
                    state.logger.debugWithCause(task.k(), "Retrieving Google App Set ID failed")
                }
                // Queued whether or not the task succeeded, so the advertising ID is always looked
                // up and pending events always get flushed.
                state.executor.submit(AdvertisingIdRunnable(state))
            }
            else -> {
                val fragment = target as ActiveBrimeRiaFragment
                if (task.p()) {
                    val response = task.l() as a_2
                    val temp = fragment.tempStartDate
                    val end = fragment.endDate
                    val points = o_2.d(response, temp, end)
                    val values = points.map { it.value.roundToInt() }
                    fragment.renderChart(values)
                } else {
                    // A failed task still renders the chart, with no points.
                    fragment.renderChart(emptyList())
                }
            }
        }
    }
}
