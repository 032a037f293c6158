/*
 * Turns x-axis positions of the step bar chart into labels, using each position as an index into
 * chartData's listDisplayDates. The selected tab picks the label style, and in tabs 1 to 3 each
 * labeled position also adds a limit line to the CustomXAxis, so lines build up with every
 * formatting call.
 */
package app.stepdetail

import app.databinding.BarChartBinding
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import com.github.mikephil.charting.formatter.ValueFormatter

internal class ChartAxisLabelFormatter(
    private val chartData: ChartSetting,
    private val fragment: StepDetailFragment,
    private val highlighter: CustomXAxis
) : ValueFormatter() {


    override fun getFormattedValue(value: Float) = chartData.run {
        // Rejects negative positions and any at or past the list size, which keeps the direct
        // lookups in tabs 0 and 3 in bounds.
        if (!(value >= 0 && value < listDisplayDates.size)) {
            return@run ""
        }
        // The tab is read on every call rather than fixed at construction.
        when ((fragment.binding as BarChartBinding).tabLayout.selectedTabPosition) {
            0 -> {
                listDisplayDates[value.toInt()].dayOfWeek.getDisplayName(
                    TextStyle.NARROW,
                    Locale.JAPAN
                )
            }
            1 -> {
                // Labels one position in seven, starting at index 2, since (2 + 5) % 7 is 0, then
                // 9, 16 and so on.
                if ((value.toInt() + 5) % 7 != 0) {
                    ""
                } else {
                    highlighter.addLimitLine(StepDetailFragment.createLimitLine(fragment, value))
                    val date = listDisplayDates[value.toInt()]
                    val locale = Locale.getDefault()
                    // an unformattable date gets an empty label
                    try {
                        val formatter = DateTimeFormatter.ofPattern("M/d", locale)
                        date.format(formatter)
                    } catch (e: Exception) {
                        ""
                    }
                }
            }
            2 -> {
                if ((value.toInt() + 3) % 4 != 0) {
                    ""
                } else {
                    highlighter.addLimitLine(StepDetailFragment.createLimitLine(fragment, value))
                    // Maps a position to the last day of its seven-day block: position 1 gives (1
                    // + 1) * 7 - 1 = 13.
                    val index = (value.toInt() + 1) * 7 - 1
                    // The earlier range check covered only the position, not this derived index.
                    if (index >= listDisplayDates.size) {
                        ""
                    } else {
                        val date = listDisplayDates[index]
                        val locale = Locale.getDefault()
                        try {
                            val formatter = DateTimeFormatter.ofPattern("M/d", locale)
                            date.format(formatter)
                        } catch (e: Exception) {
                            ""
                        }
                    }
                }
            }
            3 -> {
                // The half-unit shift puts the line between this position and the previous one.
                highlighter.addLimitLine(StepDetailFragment.createLimitLine(fragment, value - 0.5f))
                val date = listDisplayDates[value.toInt()]
                val locale = Locale.getDefault()
                try {
                    val formatter = DateTimeFormatter.ofPattern("M月", locale)
                    date.format(formatter)
                } catch (e: Exception) {
                    ""
                }
            }
            else -> ""
        }
    }
}
