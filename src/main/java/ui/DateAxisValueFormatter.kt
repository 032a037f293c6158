/*
 * Formats x-axis labels for a bar chart of health records, with the layout chosen by the
 * fragment's selected tab. Each axis value is treated as an entry index. Tab 0 labels each entry
 * with a narrow Japanese weekday. Tabs 1 and 2 label only some indices with a month/day date. Tab
 * 3 labels each entry with its month. Formatting has a side effect: it adds limit lines, built by
 * the fragment, to the axis.
 */
package ui

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import app.data.health.HealthRecord
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import com.github.mikephil.charting.formatter.ValueFormatter

class DateAxisValueFormatter(
    private val dataSets: List<HealthRecord>,
    private val fragment: DetailActivityDurationFragment,
    private val entries: List<HealthRecord>,
    private val analytics: CustomXAxis
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // Values outside [0, dataSets.size) get an empty label. Inside that range the float is
        // truncated to an index, so 2.7 reads entry 2.
        if (!(value >= 0f && value < dataSets.size)) return ""

        return when (fragment.binding.tabLayout.selectedTabPosition) {
            0 -> {
                // startTime is read as epoch seconds and converted in the device's default zone.
                // Any conversion exception yields a null date and therefore a blank label.
                val timestamp = entries[value.toInt()].startTime
                val date = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }

                if (date != null) {
                    date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
                } else ""
            }
            // Only every seventh entry gets a label and a limit line
            1 -> if ((value.toInt() + 5) % 7 == 0) {
                // Indices 2, 9, 16 and so on satisfy (i + 5) % 7 == 0. A limit line is added each
                // time the chart asks for such a label.
                analytics.addLimitLine(fragment.createLimitLine(value))
                val timestamp = entries[value.toInt()].startTime
                val date = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }

                if (date != null) {
                    try {
                        // Month and day are unpadded, so March 5 reads 3/5. A formatting exception
                        // falls back to a blank label.
                        date.format(
                            DateTimeFormatter.ofPattern(
                                "M/d",
                                java.util.Locale.getDefault()
                            )
                        )
                    } catch (e: Exception) {
                        ""
                    }
                } else ""
            } else ""
            // Indices 1, 5, 9 and so on satisfy (i + 3) % 4 == 0. The second test, 7i + 6 < 7n,
            // holds for an integer index exactly when i < entries.size.
            2 -> if ((value.toInt() + 3) % 4 == 0 && (value.toInt() + 1) * 7 - 1 < entries.size * 7) {
                analytics.addLimitLine(fragment.createLimitLine(value))
                val timestamp = entries[value.toInt()].startTime
                val date = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }

                if (date != null) {
                    try {
                        date.format(
                            DateTimeFormatter.ofPattern(
                                "M/d",
                                java.util.Locale.getDefault()
                            )
                        )
                    } catch (e: Exception) {
                        ""
                    }
                } else ""
            } else ""
            3 -> {
                // The line is shifted half a unit left, so the value 3.0 draws at 2.5, between
                // bars. Every index on this tab adds one.
                analytics.addLimitLine(fragment.createLimitLine(value-0.5f))

                val timestamp = entries[value.toInt()].startTime
                val date = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }

                if (date != null) {
                    try {
                        // Formats the month number followed by 月, falling back to blank on a
                        // formatting exception.
                        date.format(DateTimeFormatter.ofPattern("M月", java.util.Locale.getDefault()))
                    } catch (e: Exception) {
                        ""
                    }
                } else ""
            }
            else -> ""
        }
    }
}
