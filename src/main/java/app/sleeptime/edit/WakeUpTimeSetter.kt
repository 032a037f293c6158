/*
 * Applies a picked hour and minute to the wake-up time. The current wake-up epoch-seconds are
 * converted to a local date-time in the system zone, and the hour and minute are replaced while
 * the date is kept. The value goes back through setSleepTimeValues, with the id and start time
 * unchanged.
 */
package app.sleeptime.edit

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class WakeUpTimeSetter(val fragment: EditSleepTimeFragment): (Int, Int) -> Unit {
    override fun invoke(hourOfDay: Int, minute: Int) {
        val localDateTime: LocalDateTime? = try {
            fragment.viewModel.sleepTimeForm.value.wakeUpTime?.let { epoch_seconds ->
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(epoch_seconds),
                    ZoneId.systemDefault()
                )
            }
        } catch (e: Exception) {
            null
        }
        localDateTime?.let {
            // Truncating to minutes clears seconds and nanoseconds; for example, 06:40:17 with a
            // pick of 07:10 becomes 07:10:00.
            val newDateTime = it.withHour(hourOfDay)
                .withMinute(minute)
                .truncatedTo(ChronoUnit.MINUTES)
            fragment.viewModel.apply {
                this.setSleepTimeValues(
                    sleepTimeId = this.sleepTimeForm.value.id,
                    startAsleepTime = fragment.viewModel.sleepTimeForm.value.startAsleepTime,
                    wakeUpTime = try {
                        newDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
                    } catch (e: Exception) {
                        0L
                    }
                )
            }
        }
    }
}
