/*
 * Reads the last distance-delta entry from a finished task's response, grouped by the given data
 * types, and writes it into distanceState. A failed task changes nothing.
 */
package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.DistanceViewDataModel
import com.google.android.gms.fitness.data.DataType
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import com.google.android.gms.tasks.Task
import com.google.android.gms.fitness.result.DataReadResponse

class SummaryTaskHandler(
    private val dataTypes: List<DataType>,
    private val activity: MainActivity
) : (Task<*>) -> Unit {

    override operator fun invoke(task: Task<*>) {
        if (task.isSuccessful) {
            val dataReadResponse = task.result as DataReadResponse
            val result = o_2.e(dataReadResponse, dataTypes)
            // Here as? turns a wrong element type into null instead of throwing. A missing key, an
            // empty list or a mismatched type therefore all clear the distance.
            val distance = result[DataType.TYPE_DISTANCE_DELTA]?.lastOrNull() as? DistanceViewDataModel

            activity.viewModel.distanceState.update { it.copy(distance = distance) }
        }
    }
}
