package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.BodyFatViewModelData
import com.google.android.gms.fitness.data.DataType
import f7.a_2
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import y7.Task

/**
 * Task handler for the Fitness body-fat query.
 */
internal class FitnessStepsTaskHandler(
    private val dataTypes: List<DataType>,
    private val activity: MainActivity
) : (Task<*>) -> Unit {
    override fun invoke(task: Task<*>) {
        if (task.p()) {
            val dataReadResponse = task.l() as a_2
            // Null when the DataType.q entry is missing or empty, or its last element is not
            // BodyFatViewModelData.
            val bodyFat = o_2.f(dataReadResponse, dataTypes)[DataType.q]
                ?.lastOrNull() as? BodyFatViewModelData

            // A null result still clears the stored bodyFat.
            activity.viewModel.healthDataState.update { state ->
                state.copy(bodyFat = bodyFat)
            }
        }
    }
}
