/*
 * Turns a finished read task into the latest active-calories value. The response is processed with
 * the start and end bounds, the final item is taken, and it is written into the view model's
 * activeCaloriesState.
 */
package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.ActiveCaloriesViewModelData
import java.time.LocalDateTime
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import com.google.android.gms.tasks.Task
import com.google.android.gms.fitness.result.DataReadResponse

class DailySummaryTaskHandler(
    private val start: LocalDateTime,
    private val end: LocalDateTime,
    private val activity: MainActivity
) : (Task<*>) -> Unit {

    /**
     * When task.isSuccessful is false nothing is written, so the previous activeCaloriesState stays.
     */
    override operator fun invoke(task: Task<*>) {
        if (task.isSuccessful) {
            val dataReadResponse = task.result as DataReadResponse
            val items = o_2.d(dataReadResponse, start, end)
            // An empty item list yields null, which clears activeCalories rather than keeping the
            // old value. An item of another type makes the cast throw.
            val activeCal = items.lastOrNull() as ActiveCaloriesViewModelData?
            activity.viewModel.activeCaloriesState.update { current ->
                current.copy(activeCalories = activeCal)
            }
        }
    }
}
