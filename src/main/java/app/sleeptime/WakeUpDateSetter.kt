/*
 * Writes a given year, month and day into the view model's current wake-up timestamp, keeping its
 * time of day, and passes the result to setEndTime.
 */
package app.sleeptime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class WakeUpDateSetter (
    private val fragment: AddSleepTimeFragment,
): (Int, Int, Int) -> Unit {
    override fun invoke(y: Int, m: Int, d: Int) {
        val timeStamp = fragment.viewModel.sleepTimeInput.value.wakeUpTime
        val wakeUpTime = timeStamp?.let {
            try {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(it),
                    ZoneId.systemDefault())
            } catch (e: Exception) {
                null
            }
        }

        // Skipped entirely when no wake-up time is stored yet or it cannot be converted.
        if (wakeUpTime != null) {
            // Seconds are dropped, so a stored 07:30:59 becomes 07:30:00 on the given day before
            // the future-date clamp below.
            val calTime = wakeUpTime
                .withYear(y)
                .withMonth(m)
                .withDayOfMonth(d)
                .truncatedTo(ChronoUnit.MINUTES)
            val today = LocalDateTime.now()

            // A date in the future is clamped to the current minute
            fragment.viewModel.setEndTime(
                try {
                    (if (calTime.isAfter(today)) today.truncatedTo(ChronoUnit.MINUTES) else calTime)
                        .atZone(ZoneId.systemDefault())
                        .toEpochSecond()
                } catch (e: Exception) {
                    0L
                }
            )
        }
    }
}
