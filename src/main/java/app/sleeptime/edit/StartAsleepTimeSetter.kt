/*
 * Applies a picked hour and minute to the sleep start time. The current start epoch-seconds are
 * converted to a local date-time in the system zone, and the hour and minute are replaced while
 * the date is kept. The value goes back through setSleepTimeValues, with the id and wake-up time
 * unchanged.
 */
package app.sleeptime.edit

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class StartAsleepTimeSetter(val fragment: EditSleepTimeFragment): (Int, Int) -> Unit {
    override fun invoke(hourOfDay: Int, minute: Int) {
        val localDateTime: LocalDateTime? = try {
            fragment.viewModel.sleepTimeForm.value.startAsleepTime?.let { epoch_seconds ->
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(epoch_seconds),
                    ZoneId.systemDefault()
                )
            }
        } catch (e: Exception) {
            null
        }
        localDateTime?.let {
            // Truncating to minutes clears seconds and nanoseconds; for example, 22:15:42 with a
            // pick of 23:05 becomes 23:05:00.
            val newDateTime = it.withHour(hourOfDay)
                .withMinute(minute)
                .truncatedTo(ChronoUnit.MINUTES)
            fragment.viewModel.apply {
                this.setSleepTimeValues(
                    sleepTimeId = this.sleepTimeForm.value.id,
                    startAsleepTime = try {
                        newDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
                    } catch (e: Exception) {
                        0L
                    },
                    wakeUpTime = fragment.viewModel.sleepTimeForm.value.wakeUpTime
                )
            }
        }
    }
}
