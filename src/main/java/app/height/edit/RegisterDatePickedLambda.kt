/*
 * Applies a picked date to the registration time in editInput while keeping the stored hour and
 * minute. The stored epoch seconds are read in the system zone and given the new year, month and
 * day. The result is cut to whole minutes, held no later than now, and written back with copy. If
 * no time is stored, or it cannot be converted, nothing changes.
 */
package app.height.edit

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.update

class RegisterDatePickedLambda(private val fragment: EditHeightFragment) : (Int, Int, Int) -> Unit {

    override fun invoke(year: Int, month: Int, day: Int) {
        val oldRegisterTime = fragment.viewModel.editInput.value.registerTime

        val oldRegisterDateTime =
            oldRegisterTime?.let {
                try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(it),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }
            }

        if (oldRegisterDateTime != null) {
            // Month is set before day, so a stored day that the new month lacks is first pulled
            // back to that month's last valid day.
            var newRegisterDateTime =
                oldRegisterDateTime
                    .withYear(year)
                    .withMonth(month)
                    .withDayOfMonth(day)
                    .truncatedTo(ChronoUnit.MINUTES)
            // A registration time in the future is clamped to now
            val now = LocalDateTime.now()
            if (newRegisterDateTime.isAfter(now)) {
                newRegisterDateTime = now.truncatedTo(ChronoUnit.MINUTES)
            }

            val newRegisterTime =
                try {
                    newRegisterDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
                } catch (e: Exception) {
                    // A failed conversion back stores 0.
                    0L
                }

            fragment.viewModel.apply {
                editInput.update { it.copy(registerTime = newRegisterTime) }
            }
        }
    }

}
