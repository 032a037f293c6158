/*
 * Replaces the hour and minute of the form's register time while keeping its date. The result is
 * stored through setTimestamp as epoch seconds.
 */
package addweight

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class SetTimeLambda(private val fragment: AddWeightFragment) : (Int, Int) -> Unit {

    override fun invoke(hour: Int, minute: Int) {

        val oldValue = fragment.viewModel.weightForm.value.registerTime
        // Returns without any change when no register time is set or it cannot be read.
        val oldData =
            oldValue?.let {
                try {
                    LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
                } catch (e: Exception) {
                    null
                }
            } ?: return

        // Seconds are zeroed, so 10:05:30 with 14 and 20 gives 14:20:00.
        val registerTime = oldData.withHour(hour).withMinute(minute).truncatedTo(ChronoUnit.MINUTES)
        val epochSecond = try {
            registerTime.atZone(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            0L
        }
        fragment.viewModel.setTimestamp(epochSecond)
    }
}
