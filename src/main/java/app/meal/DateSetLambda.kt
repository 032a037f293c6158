/*
 * Callback taking year, month and day that stores that date, at midnight, on the fragment and
 * shifts its time period.
 */
package app.meal

import java.time.LocalDate
import java.time.LocalDateTime

class DateSetLambda(val fragment: MealFragment): ((Int, Int, Int) -> Unit) {

    override fun invoke(year: Int, month: Int, day: Int) {
        val dateTime = LocalDate.of(year, month, day).atStartOfDay()

        fragment.dateTime = dateTime
        fragment.shiftTimePeriod(dateTime)
    }

}
