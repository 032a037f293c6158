package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.HeartRateViewModelData
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.result.DataReadResponse
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import com.google.android.gms.tasks.Task

/**
 * Task handler for the Fitness heart-rate query.
 */
internal class FitnessTotalsTaskHandler(
    private val dataTypes: List<DataType>,
    private val activity: MainActivity
) : (Task<*>) -> Unit {
    override fun invoke(task: Task<*>) {
        // When task.isSuccessful is false, healthDataState is left unchanged.
        if (task.isSuccessful) {
            val dataReadResponse = task.result as DataReadResponse
            // Null when the DataType.AGGREGATE_HEART_RATE_SUMMARY entry is missing or empty; a last element of another type
            // throws ClassCastException.
            val heartRate = o_2.e(dataReadResponse, dataTypes)[DataType.AGGREGATE_HEART_RATE_SUMMARY]
                ?.lastOrNull() as HeartRateViewModelData?

            activity.viewModel.healthDataState.update { state ->
                state.copy(heartRate = heartRate)
            }
        }
    }
}
