/*
 * Holds the sleep start and wake-up times as epoch seconds, each null until set.
 */
package app.sleeptime

data class AddSleepingTimeDataState(
    val startAsleepTime: Long? = null,
    val wakeUpTime: Long? = null
)
