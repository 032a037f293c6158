/*
 * Replaces the hour and minute of the stored register time and keeps its date. It passes the
 * result, in epoch seconds, to setTimestamp. Unlike the date path, a future time is not clamped.
 */
package addheight

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class TimePickedLambda(val fragment: AddHeightFragment) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        // A missing or unconvertible registerTime ends the call with no update.
        val newRegisterDateTime = fragment.viewModel.heightInput.value.registerTime?.let {
            try {
                LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
            } catch (e: Exception) {
                null
            }
        }?.let {
            it.withHour(hour)
                .withMinute(minute)
                .truncatedTo(ChronoUnit.MINUTES)
        } ?: return
        val newRegisterTimeInSeconds = try {
            newRegisterDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            0L
        }
        fragment.viewModel.setTimestamp(newRegisterTimeInSeconds)
    }
}
