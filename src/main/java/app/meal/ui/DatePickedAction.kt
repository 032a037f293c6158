/*
 * Turns a picked year, month and day into midnight of that date, stores it as the fragment's
 * current time, then refreshes its period.
 */
package app.meal.ui

import java.time.LocalDate
import java.time.LocalDateTime

internal class DatePickedAction(
    private val receiver: MealDetailFragment
) : (Int, Int, Int) -> Unit {

    override fun invoke(
        year: Int,
        month: Int,
        day: Int
    ) {

        // Month is 1-based here; LocalDate.of throws DateTimeException for an impossible date.
        val date: LocalDateTime =
            LocalDate.of(
                year,
                month,
                day
            ).atStartOfDay()

        receiver.currentTime = date

        receiver.updatePeriod(date)
    }
}
