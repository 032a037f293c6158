package app.main.state

import androidx.appcompat.widget.o_2
import app.data.health.StepsViewDataModel
import app.viewdata.ChallengeOngoingViewDataModel
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.result.DataReadResponse
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.flow.update
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.google.android.gms.tasks.Task

/**
 * Task handler for the Fitness step query.
 */
internal class StepsGoalTaskHandler(
    private val dataTypes: List<DataType>,
    private val activity: MainActivity
) : (Task<*>) -> Unit {

    override fun invoke(task: Task<*>) {
        if (task.isSuccessful) {
            val dataReadResponse = task.result as DataReadResponse
            // Null when the DataType.TYPE_STEP_COUNT_DELTA entry is missing or empty or its last element has another
            // type.
            val steps = o_2.e(dataReadResponse, dataTypes)[DataType.TYPE_STEP_COUNT_DELTA]
                ?.lastOrNull() as? StepsViewDataModel

            if (steps != null) {
                // Update the state
                val dailySteps = activity.viewModel

                // Stored before the goal check, so dailySteps changes even when updateSteps is
                // skipped.
                dailySteps.dailyChallengeState.update { MainDailyStepsState(steps) }

                // True when no ongoing challenge has the 5000 steps flag set
                val step5000Challenge = dailySteps.challengeState.value.challengeOngoing?.firstOrNull { (it as ChallengeOngoingViewDataModel).step5000Challenge } == null

                // Ensure the selected date is today
                val todayDate = try {
                    // Unpadded month and day; lastFormattedDate must match this exact form for the
                    // check below to pass.
                    val formatter = DateTimeFormatter.ofPattern("yyyy/M/d", Locale.getDefault())
                    val localTime = LocalDateTime.now()
                    localTime.format(formatter)
                } catch (e: Exception) {
                    ""
                }

                if (steps.sum() >= 5000f && dailySteps.lastFormattedDate == todayDate && !step5000Challenge) {
                    // The flag is always false here, since the guard requires !step5000Challenge.
                    dailySteps.updateHealthData(
                        steps,
                        dailySteps.distanceState.value.distance,
                        dailySteps.activeCaloriesState.value.activeCalories,
                        step5000Challenge
                    )
                }
            }
        }
    }
}
