package app.sleeptime.edit

/**
 * Data state class for sleep time data.
 *
 * @property id String? id to identify this sleep time entry
 * @property startAsleepTime startAsleepTime in 'epoch-seconds'
 * @property wakeUpTime wakeUpTime in 'epoch-seconds'
 *
 */
data class EditSleepTimeDataState(
    val id: String? = null,
    val startAsleepTime: Long? = null,
    val wakeUpTime: Long? = null
)
