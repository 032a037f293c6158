/*
 * Applies a picked date to the wake-up time. It reads the current wake-up epoch-seconds from the
 * view model and replaces year, month and day while keeping the time of day. The result is written
 * back through setSleepTimeValues, with the id and start time unchanged.
 */
package app.sleeptime.edit

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class WakeUpDateSetter(val fragment: EditSleepTimeFragment) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, dayOfMonth: Int) {
        // A missing wake-up value, or one that cannot be converted, yields null, and the picked
        // date is then ignored.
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
            var newDateTime = it
                .withYear(year)
                .withMonth(month)
                .withDayOfMonth(dayOfMonth)
                .truncatedTo(ChronoUnit.MINUTES)
            val now = LocalDateTime.now()
            // A future result is replaced by the current moment truncated to minutes, time of day
            // included, so picking tomorrow gives the present minute.
            if (newDateTime.isAfter(now)) {
                newDateTime = now.truncatedTo(ChronoUnit.MINUTES)
            }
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
