/*
 * Turns x-axis values into labels by reading each value as an index into entries and formatting
 * that record's startTime as epoch seconds in the system zone. The selected tab of the fragment
 * picks the label style. Tabs 1 to 3 also add a limit line to tracker from context.createLimitLine
 * for each point they label, on every call. Values outside 0 until entries.size, unknown tabs and
 * failed conversions all give an empty string through orEmpty.
 */
package app.fragments

import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import app.data.health.HealthRecord
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import com.github.mikephil.charting.formatter.ValueFormatter

class ChartAxisValueFormatter(
    private val entries: List<HealthRecord>,
    private val context: DetailWeightFragment,
    private val tracker: CustomXAxis
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        var yearTime: LocalDateTime? = null
        // value.toInt() truncates, so 2.7 reads entries[2], and the float range check keeps that
        // index in bounds.
        return if (value >= 0.0f && value < entries.size) {
            // Tab 0 labels every day with its weekday; the other tabs label and mark only some points
            when (context.binding.tabLayout.getSelectedTabPosition()) {
                0 -> {
                    yearTime = try { LocalDateTime.ofInstant(Instant.ofEpochSecond(entries[value.toInt()].startTime), ZoneId.systemDefault()) } catch (e: Exception) { null }
                    yearTime?.dayOfWeek?.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
                }
                1 -> {
                    val intValue = value.toInt()
                    // (i + 5) % 7 == 0 holds for i = 2, 9, 16 and so on, so one point in seven
                    // gets an M/d label and a limit line.
                    if ((intValue + 5) % 7 == 0) {
                        tracker.addLimitLine(context.createLimitLine(value))
                        yearTime = try { LocalDateTime.ofInstant(Instant.ofEpochSecond(entries[intValue].startTime), ZoneId.systemDefault()) } catch (e: Exception) { null }
                        yearTime?.let { time ->
                            try { time.format(DateTimeFormatter.ofPattern("M/d", Locale.getDefault())) } catch (e: Exception) { "" }
                        }
                    } else {
                        ""
                    }
                }
                2 -> {
                    val intValue9 = value.toInt()
                    // (i + 3) % 4 == 0 picks i = 1, 5, 9 and so on. The second test holds for any
                    // i up to entries.size - 1.
                    if ((intValue9 + 3) % 4 == 0 && (intValue9 + 1) * 7 - 1 < (entries.size * 7)) {
                        tracker.addLimitLine(context.createLimitLine(value))
                        yearTime = try { LocalDateTime.ofInstant(Instant.ofEpochSecond(entries[intValue9].startTime), ZoneId.systemDefault()) } catch (e: Exception) { null }
                        yearTime?.let { time ->
                            try { time.format(DateTimeFormatter.ofPattern("M/d", Locale.getDefault())) } catch (e: Exception) { "" }
                        }
                    } else {
                        ""
                    }
                }
                3 -> {
                    // Every point gets a month label, and its limit line sits half a step before
                    // it: for value 3 the line is at 2.5.
                    tracker.addLimitLine(context.createLimitLine(value - 0.5f))
                    yearTime = try { LocalDateTime.ofInstant(Instant.ofEpochSecond(entries[value.toInt()].startTime), ZoneId.systemDefault()) } catch (e: Exception) { null }
                    yearTime?.let { time ->
                        try { time.format(DateTimeFormatter.ofPattern("M月", Locale.getDefault())) } catch (e: Exception) { "" }
                    }
                }
                else -> ""
            }.orEmpty()
        } else {
            ""
        }
    }
}
