/*
 * Turns a picked year, month and day into a "yyyy/M/d" string and stores it as the register date
 * in the fragment's selected health check data. Existing data is copied with only the date
 * replaced, while missing data starts a fresh record holding just that date.
 */
package renlarex

import app.viewdata.HealthCheckEditData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

internal class DateSetLambda(
    private val fragment: RegisterDateFragment
) : (Int, Int, Int) -> Unit {

    override fun invoke(
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        fragment.binding.inputText.clearFocus()

        val previousModel =
            fragment.enterDataViewModel.selectedModelState.value.healthCheckEnterData

        // Month is 1-based. withMonth may clamp the current day (the 31st into a 30-day month),
        // but withDayOfMonth then overwrites it, and an invalid day throws DateTimeException.
        val selectedDate =
            LocalDateTime.now()
                .withYear(year)
                .withMonth(month)
                .withDayOfMonth(dayOfMonth)
                .truncatedTo(ChronoUnit.MINUTES)

        // Only the date part is kept, with no zero padding; a formatting failure stores an empty
        // registerDate.
        val dateFormatted =
            try {
                selectedDate.format(
                    DateTimeFormatter.ofPattern(
                        "yyyy/M/d",
                        Locale.JAPAN
                    )
                )
            } catch (e: Exception) {
                ""
            }

        if (previousModel != null) {
            fragment.enterDataViewModel.selectModel(
                previousModel.copy(registerDate = dateFormatted)
            )
        } else {
            fragment.enterDataViewModel.selectModel(
                HealthCheckEditData(registerDate = dateFormatted)
            )
        }
    }
}
