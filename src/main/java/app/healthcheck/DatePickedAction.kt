/*
 * Date-picker callback that clears focus from the birthday field and writes the picked date, as
 * text, into the selected edit data's registerDate.
 */
package app.healthcheck

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class DatePickedAction(
    private val fragment: HealthCheckEditDataFragment,
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        fragment.binding.birthdayInput.clearFocus()
        fragment.getViewModel().selectedModelState.value.healthCheckEditData?.let {
            // The current date-time has its year, month and day replaced. Month 3 and day 5 come
            // out unpadded as "3/5" because the pattern uses single M and d.
            val date = LocalDateTime
                .now()
                .withYear(year)
                .withMonth(month)
                .withDayOfMonth(day)
                .truncatedTo(ChronoUnit.MINUTES)

            val locale = Locale.JAPAN
            // An unformattable date is stored as an empty string
            val formattedDate = try {
                date.format(DateTimeFormatter.ofPattern("yyyy/M/d", locale))
            } catch (e: Exception) {
                ""
            }

            // Only registerDate changes. The copy replaces the selected model, and nothing happens
            // when no edit data is selected.
            fragment.getViewModel().selectModel(
                it.copy(
                    registerDate = formattedDate,
                ),
            )
        }
    }
}
