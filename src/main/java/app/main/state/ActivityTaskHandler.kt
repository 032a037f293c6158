/*
 * Handles a finished read task: on success it casts the result to DataReadResponse, groups it by
 * the given data types, takes the last blood-pressure entry and writes it into the view model's
 * healthDataState. A failed task leaves the state untouched.
 */
package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.BloodPressureViewModelData
import com.google.android.gms.fitness.data.DataType
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import com.google.android.gms.tasks.Task
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.data.HealthDataTypes

class ActivityTaskHandler(
    private val dataTypes: List<DataType>,
    private val activity: MainActivity
) : (Task<*>) -> Unit {

    override operator fun invoke(task: Task<*>) {
        if (task.isSuccessful) {
            val dataReadResponse = task.result as DataReadResponse
            val result = o_2.e(dataReadResponse, dataTypes)

            val bpList = result[HealthDataTypes.TYPE_BLOOD_PRESSURE]
            // A missing key or an empty list gives null, which clears bloodPressure in the state.
            // An element of another type makes this cast throw.
            val bp = bpList?.lastOrNull() as BloodPressureViewModelData?

            activity.viewModel.healthDataState.update { it.copy(bloodPressure = bp) }
        }
    }
}
