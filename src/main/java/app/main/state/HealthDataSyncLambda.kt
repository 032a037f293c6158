/*
 * Acts as the callback for a first fitness read: given its finished task, it starts a bucketed
 * read of dataTypes over startTime to endTime and passes a SecondTaskHandler carrying that first
 * task, so both results reach the same handler.
 */
package app.main.state

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.tasks.Task
import com.google.android.gms.fitness.result.DataReadResponse
import java.time.LocalDateTime
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity

/**
 * Receives the first fitness task and starts the next sync step, handing the results on to
 * [SecondTaskHandler].
 */
class HealthDataSyncLambda(
    private val activity: MainActivity,
    private val dataTypes: List<DataType>,
    private val startTime: LocalDateTime,
    private val endTime: LocalDateTime,
    private val primaryDataTypes: List<DataType>,
    private val extraTypes: List<DataType>,
    private val endDate: String,
) : Function1<Task<DataReadResponse>, Unit> {
    /**
     * The first task is not inspected here; it is handed on whether it succeeded or failed.
     */
    override fun invoke(firstTask: Task<DataReadResponse>) {
        activity.fitnessHelper.readBucketed(
            activity,
            dataTypes,
            startTime,
            endTime,
            SecondTaskHandler(
                activity,
                primaryDataTypes,
                startTime,
                endTime,
                firstTask,
                extraTypes,
                endDate,
                dataTypes,
            ),
        )
    }
}
