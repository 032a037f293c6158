package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.BodyFatViewModelData
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.result.DataReadResponse
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import com.google.android.gms.tasks.Task

/**
 * Task handler for the Fitness body-fat query.
 */
internal class FitnessStepsTaskHandler(
    private val dataTypes: List<DataType>,
    private val activity: MainActivity
) : (Task<*>) -> Unit {
    override fun invoke(task: Task<*>) {
        if (task.isSuccessful) {
            val dataReadResponse = task.result as DataReadResponse
            // Null when the DataType.TYPE_BODY_FAT_PERCENTAGE entry is missing or empty, or its last element is not
            // BodyFatViewModelData.
            val bodyFat = o_2.f(dataReadResponse, dataTypes)[DataType.TYPE_BODY_FAT_PERCENTAGE]
                ?.lastOrNull() as? BodyFatViewModelData

            // A null result still clears the stored bodyFat.
            activity.viewModel.healthDataState.update { state ->
                state.copy(bodyFat = bodyFat)
            }
        }
    }
}
