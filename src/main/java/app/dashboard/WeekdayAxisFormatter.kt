package app.dashboard

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Axis formatter that shows the narrow Japanese weekday name for the last seven days.
 */
internal class WeekdayAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // only values in [0, 7) get a label
        if (!(value >= 0f && value < 7)) return ""

        // today minus offset, so value 6 is today
        val offsetDays = 6L - value.toLong()
        // Fractional values truncate, so 2.9 labels the same as 2: four days before today by the
        // device clock.
        val date = LocalDate.now().minusDays(offsetDays)
        return date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
    }
}
