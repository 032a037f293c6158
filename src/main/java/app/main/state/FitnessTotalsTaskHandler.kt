package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.HeartRateViewModelData
import com.google.android.gms.fitness.data.DataType
import f7.a_2
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import y7.Task

/**
 * Task handler for the Fitness heart-rate query.
 */
internal class FitnessTotalsTaskHandler(
    private val dataTypes: List<DataType>,
    private val activity: MainActivity
) : (Task<*>) -> Unit {
    override fun invoke(task: Task<*>) {
        // When task.p() is false, healthDataState is left unchanged.
        if (task.p()) {
            val dataReadResponse = task.l() as a_2
            // Null when the DataType.C entry is missing or empty; a last element of another type
            // throws ClassCastException.
            val heartRate = o_2.e(dataReadResponse, dataTypes)[DataType.C]
                ?.lastOrNull() as HeartRateViewModelData?

            activity.viewModel.healthDataState.update { state ->
                state.copy(heartRate = heartRate)
            }
        }
    }
}
