/*
 * Applies a given hour and minute to the view model's current start-asleep timestamp, keeping its
 * date, and passes the result to setStartTime. Unlike the date setter, it does not clamp future
 * times.
 */
package app.sleeptime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class StartAsleepTimeSetter (
    private val fragment: AddSleepTimeFragment,
): (Int, Int) -> Unit {
    override fun invoke(h: Int, min: Int) {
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

        // Does nothing if no start time is stored yet or converting it fails.
        if (startAsleepTime != null) {
            val calTime = startAsleepTime
                .withHour(h)
                .withMinute(min)
                .truncatedTo(ChronoUnit.MINUTES)

            fragment.viewModel.setStartTime(
                try {
                    (calTime)
                        .atZone(ZoneId.systemDefault())
                        .toEpochSecond()
                } catch (e: Exception) {
                    // A failed conversion back to epoch seconds passes 0L instead.
                    0L
                }
            )
        }
    }
}
