/*
 * Labels a chart axis position with a narrow Japanese weekday name, indexing the summary entries
 * by position and parsing their yyyy-MM-dd date.
 */
package app.syvarex

import com.github.mikephil.charting.formatter.ValueFormatter
import app.viewdata.MealSummaryItemViewDataModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * A class to value formatter for graph.
 */
internal class DayOfWeekAxisFormatter(
    private val entries: List<MealSummaryItemViewDataModel>
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Out-of-range positions get an empty label; a position of 2.7 passes and truncates to
        // entry 2.
        if (!(value >= 0 && value < entries.size)) return ""
        val date = try {
            LocalDate.parse(
                entries[value.toInt()].date,
                DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            )
        } catch (e: Exception) {
            // An unparseable date also ends in an empty label.
            null
        }
        return date?.dayOfWeek?.getDisplayName(TextStyle.NARROW, Locale.JAPAN) ?: ""
    }

}
