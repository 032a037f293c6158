package app.stepdetail

import androidx.appcompat.widget.o_2
import com.google.android.gms.fitness.data.DataType
import f7.a_2
import y7.Task
import y7.d_2

internal class StepCountCompleteListener(private val fragment: StepDetailFragment) : d_2 {
    override fun a(task: Task<a_2>) {
        // When this check fails, the chart is still updated, with an empty list.
        if (task.p()) {
            val result = task.l()
            val dataType = DataType.e
            val steps = o_2.a(o_2.e(result, listOf(dataType))[dataType])
            // Counts are truncated to Int.
            val intValue = steps.map { v ->
                v.count.toInt()
            }

            fragment.updateChart(intValue)
            return
        }

        fragment.updateChart(emptyList())
    }
}
