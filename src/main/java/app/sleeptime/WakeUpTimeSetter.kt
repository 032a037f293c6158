/*
 * Applies a given hour and minute to the view model's current wake-up timestamp, keeping its date,
 * and passes the result to setEndTime. Future times are not clamped here.
 */
package app.sleeptime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class WakeUpTimeSetter (
    private val fragment: AddSleepTimeFragment,
): (Int, Int) -> Unit {
    override fun invoke(h: Int, min: Int) {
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

        // No change is made while no wake-up time is stored or it cannot be converted.
        if (wakeUpTime != null) {
            val calTime = wakeUpTime
                .withHour(h)
                .withMinute(min)
                .truncatedTo(ChronoUnit.MINUTES)

            fragment.viewModel.setEndTime(
                try {
                    (calTime)
                        .atZone(ZoneId.systemDefault())
                        .toEpochSecond()
                } catch (e: Exception) {
                    // A failed conversion sends 0L to setEndTime.
                    0L
                }
            )
        }
    }
}
