package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.BloodPressureViewModelData
import com.google.android.gms.fitness.data.DataType
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import y7.Task

class ActivityTaskHandler(
    private val dataTypes: List<DataType>,
    private val activity: MainActivity
) : (Task<*>) -> Unit {

    override operator fun invoke(task: Task<*>) {
        if (task.p()) {
            val dataReadResponse = task.l() as f7.a_2
            val result = o_2.e(dataReadResponse, dataTypes)

            // A missing key or empty list clears bloodPressure; a last item of another type makes
            // the cast throw.
            val bpList = result[d7.d_2.a]
            val bp = bpList?.lastOrNull() as BloodPressureViewModelData?

            activity.viewModel.vitalsState.update { it.copy(bloodPressure = bp) }
        }
    }
}
