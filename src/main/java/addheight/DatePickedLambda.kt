/*
 * Applies a picked year, month and day to the stored register time and keeps its hour and minute.
 * It then passes the result, in epoch seconds, to the view model's setTimestamp.
 */
package addheight

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class DatePickedLambda(val fragment: AddHeightFragment) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        // If there is no registerTime, or it cannot be converted, the chain yields null and the
        // elvis return leaves the state unchanged.
        val newRegisterDateTime = fragment.viewModel.heightInput.value.registerTime?.let {
            try {
                LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
            } catch (e: Exception) {
                null
            }
        }?.let {
            // month must be 1 to 12. Setting the month before the day lets withDayOfMonth apply
            // day within the new month.
            it
                .withYear(year)
                .withMonth(month)
                .withDayOfMonth(day)
                .truncatedTo(ChronoUnit.MINUTES)
        } ?: return
        val now = LocalDateTime.now()
        // A date in the future is clamped to the current minute
        val fixedDateTime =
            if (newRegisterDateTime.isAfter(now)) now.truncatedTo(ChronoUnit.MINUTES)
            else newRegisterDateTime
        // If the zone conversion fails, 0 is sent to setTimestamp.
        val newRegisterTimeInSeconds = try {
            fixedDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            0L
        }
        fragment.viewModel.setTimestamp(newRegisterTimeInSeconds)
    }
}
