/*
 * Applies a picked hour and minute to the registration time in editInput while keeping its stored
 * date. The epoch seconds are read in the system zone, given the new hour and minute, and cut to
 * whole minutes. The result is then written back with copy. If no time is stored, or it cannot be
 * converted, nothing changes.
 */
package app.height.edit

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.update

class RegisterTimePickedLambda(private val fragment: EditHeightFragment) : (Int, Int) -> Unit {

    override fun invoke(hourOfDay: Int, minute: Int) {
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
            val newRegisterDateTime =
                oldRegisterDateTime.withHour(hourOfDay).withMinute(minute).truncatedTo(ChronoUnit.MINUTES)

            val newRegisterTime =
                try {
                    newRegisterDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
                } catch (e: Exception) {
                    // A failed conversion back stores 0 in place of the old value.
                    0L
                }

            fragment.viewModel.apply {
                editInput.update { it.copy(registerTime = newRegisterTime) }
            }
        }
    }
}
