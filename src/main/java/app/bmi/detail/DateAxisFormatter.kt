/*
 * Turns chart x-axis positions into date labels for the BMI detail chart, reading each record's
 * startTime as epoch seconds in the system time zone. The selected tab decides which positions get
 * a label. For tabs 1 to 3, labelling a position also adds a limit line to the given CustomXAxis
 * through the fragment. A position outside the record list, or a failed date conversion, gives an
 * empty label.
 */
package app.bmi.detail

import app.data.health.HealthRecord
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class DateAxisFormatter(
    private val dataSets: List<HealthRecord>,
    private val fragment: DetailBmiFragment,
    private val dateFormatter: CustomXAxis
) : ValueFormatter() {

    override fun getAxisLabel(value: Float): String {
        // Guards the list lookups below; a value of 2.7 passes and is truncated by toInt() to
        // record 2.
        if (!(value >= 0 && value < dataSets.size)) return ""

        // Only some indices get a label and a limit line, depending on the selected tab
        when (fragment.binding.tabBarDetailBmi.selectedTabPosition) {
            0 -> {
                val time = dataSets[value.toInt()].startTime
                try {
                    val date = LocalDateTime.ofInstant(Instant.ofEpochSecond(time), ZoneId.systemDefault())
                    // Gives the narrow Japanese day-of-week name, so every record gets a label.
                    return date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
                } catch (_: Exception) {
                    return ""
                }
            }

            1 -> {
                val index = value.toInt()

                // Labels one index in seven: 2, 9, 16 and so on, since (2 + 5) % 7 == 0.
                if ((index + 5) % 7 == 0) {
                    dateFormatter.addLimitLine(
                        fragment.createLimitLine(value)
                    )

                    val time = dataSets[index].startTime
                    try {
                        val date = LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(time),
                            ZoneId.systemDefault()
                        )

                        val locale = Locale.getDefault()
                        return date.format(DateTimeFormatter.ofPattern("M/d", locale))
                    } catch (_: Exception) {
                        return ""
                    }
                }
            }

            2 -> {
                val index = value.toInt()
                // True for indices 1, 5, 9 and so on, so one index in four.
                val isMonthStart = (index + 3) % 4 == 0

                val groupIndex = (index + 1) * 7 - 1
                val hasFullWeek = groupIndex < dataSets.size*7
                if (isMonthStart && hasFullWeek) {
                    dateFormatter.addLimitLine(
                        fragment.createLimitLine(value)
                    )
                    val timestamp = dataSets[index].startTime
                    try {
                        val datetime = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault())
                        val locale = Locale.getDefault()
                        return datetime.format(DateTimeFormatter.ofPattern("M/d", locale))
                    } catch (_: Exception) {
                        return ""
                    }
                }
            }

            3 -> {
                dateFormatter.addLimitLine(
                    fragment.createLimitLine(value - 0.5f)
                )

                val timestamp = dataSets[value.toInt()].startTime
                try {
                    val datetime = LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault())
                    val locale = Locale.getDefault()
                    // Every index is labelled here with the month number followed by a fixed
                    // suffix.
                    return datetime.format(DateTimeFormatter.ofPattern("M\u6708", locale))
                } catch (_: Exception) {
                    return ""
                }
            }
        }
        // Reached when tab 1 or 2 skips an index, or for any other tab position.
        return ""
    }
}
