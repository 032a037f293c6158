/*
 * Applies a picked calendar date to the form's current register time, keeping its hour and minute.
 * A future result is clamped to the present minute, and the result is stored through setTimestamp
 * as epoch seconds.
 */
package addweight

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class SetDateLambda(private val fragment: AddWeightFragment) : (Int, Int, Int) -> Unit {

    override fun invoke(year: Int, month: Int, dayOfMonth: Int) {

        val oldValue = fragment.viewModel.weightForm.value.registerTime
        // Nothing changes when no register time is set yet or it cannot be converted.
        val oldData =
            oldValue?.let {
                try {
                    LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
                } catch (e: Exception) {
                    null
                }
            } ?: return

        // Seconds are dropped, so 08:15:42 becomes 08:15:00; withMonth accepts 1 to 12 and throws
        // otherwise.
        val date =
            oldData.withYear(year).withMonth(month).withDayOfMonth(dayOfMonth).truncatedTo(ChronoUnit.MINUTES)
        val now = LocalDateTime.now()

        // A date in the future is clamped to the current minute.
        val registerTime =
            if (date.isAfter(now)) now.truncatedTo(ChronoUnit.MINUTES) else date

        // If the zone conversion fails, the timestamp falls back to 0.
        val epochSecond = try {
            registerTime.atZone(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            0L
        }
        fragment.viewModel.setTimestamp(epochSecond)
    }
}
