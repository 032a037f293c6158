/*
 * Writes a given year, month and day into the view model's current start-asleep timestamp, keeping
 * its time of day, and passes the result to setStartTime. Dates later than now are pulled back to
 * the current minute.
 */
package app.sleeptime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class StartAsleepDateSetter (
    private val fragment: AddSleepTimeFragment,
): (Int, Int, Int) -> Unit {
    override fun invoke(y: Int, m: Int, d: Int) {
        val timeStamp = fragment.viewModel.sleepTimeInput.value.startAsleepTime
        val startAsleepTime = timeStamp?.let {
            try {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(it),
                    ZoneId.systemDefault())
            } catch (e: Exception) {
                null
            }
        }
        // Nothing happens when no start time is stored yet or it cannot be converted.
        if (startAsleepTime != null) {
            // Seconds are dropped, so a stored 23:15:42 becomes 23:15:00 on the given day before
            // the future check.
            val calTime = startAsleepTime
                .withYear(y)
                .withMonth(m)
                .withDayOfMonth(d)
                .truncatedTo(ChronoUnit.MINUTES)
            val today = LocalDateTime.now()

            // A date in the future is clamped to the current minute
            fragment.viewModel.setStartTime(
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
