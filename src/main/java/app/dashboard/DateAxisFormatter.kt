package app.dashboard

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Axis formatter that labels only the given values with the date as "M/d", where value 30 is today.
 */
internal class DateAxisFormatter(
    private val offsets: List<Float>,
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Matching is exact float equality, so 29.5 gets no label unless that exact value is in
        // offsets.
        if (offsets.contains(value)) {
            // For 23f the label is the date seven days before now; a formatting failure falls
            // through to an empty label.
            val dateTime = LocalDateTime.now().minusDays(30L - value.toLong())
            val locale = Locale.getDefault()
            try {
                return dateTime.format(DateTimeFormatter.ofPattern("M/d", locale))
            } catch (e: Exception) {
            }
        }
        return ""
    }
}
