/*
 * Receives the result of a step-count data read and hands the fragment one summed integer per
 * entry, or an empty list when the read failed.
 */
package app.stepdetail

import androidx.appcompat.widget.o_2
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener

internal class StepCountCompleteListener(private val fragment: StepDetailFragment) : OnCompleteListener<DataReadResponse> {
    override fun onComplete(task: Task<DataReadResponse>) {
        if (task.isSuccessful) {
            val result = task.result
            val dataType = DataType.TYPE_STEP_COUNT_DELTA
            val steps = o_2.a(o_2.e(result, listOf(dataType))[dataType])
            val intValue = steps.map { v ->
                v.sum().toInt()
            }

            // Returns here so the empty-list call below runs only on failure.
            fragment.updateChart(intValue)
            return
        }

        // A failed read still updates the chart, just with no data.
        fragment.updateChart(emptyList())
    }
}
