/*
 * Applies a date chosen in a date picker to the stored register time, keeping its time of day, and
 * clamps the result so it never goes past the present moment.
 */
package app.meal.add

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class AddMealDateTimeLambda(
    private val fragment: AddMealFragment,
) : Function3<Int, Int, Int, Unit> {
    override fun invoke(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val current = fragment.viewModel.registerTimeState.value.registerTime?.let {
            try {
                LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
            } catch (e: Exception) {
                null
            }
        } ?: return
        val selected = current.withYear(year).withMonth(monthOfYear).withDayOfMonth(dayOfMonth)
        val now = LocalDateTime.now()
        // A date later than now is replaced by now; for example, picking tomorrow stores the
        // current second.
        val epoch = try {
            (if (selected.isAfter(now)) now.atZone(ZoneId.systemDefault())
            else selected.atZone(ZoneId.systemDefault())).toEpochSecond()
        } catch (e: Exception) {
            0L
        }
        fragment.viewModel.setRegisterTime(epoch)
    }
}
