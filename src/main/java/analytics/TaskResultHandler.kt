/*
 * Handles the result of a fitness data read by sending per-point totals to an
 * ActiveBrimeRiaFragment's chart. A failed task renders an empty chart.
 */
package analytics

import androidx.appcompat.widget.o_2
import app.brimeria.ActiveBrimeRiaFragment
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener
import kotlin.math.roundToInt

internal class TaskResultHandler(
    val kind: Int,
    val target: Any,
) : OnCompleteListener<DataReadResponse> {
    override fun onComplete(task: Task<DataReadResponse>) {
        // The target must be an ActiveBrimeRiaFragment; another target throws ClassCastException.
        when (kind) {
            else -> {
                val fragment = target as ActiveBrimeRiaFragment
                if (task.isSuccessful) {
                    val response = task.result
                    // The fragment's tempStartDate and endDate are passed along with the response
                    // to build the points.
                    val temp = fragment.tempStartDate
                    val end = fragment.endDate
                    val points = o_2.d(response, temp, end)
                    // Each point's values are summed and rounded to the nearest Int. For example,
                    // 1.2 and 2.1 sum to 3.3, which gives 3.
                    val values = points.map { it.sum().roundToInt() }
                    fragment.renderChart(values)
                } else {
                    fragment.renderChart(emptyList())
                }
            }
        }
    }
}
