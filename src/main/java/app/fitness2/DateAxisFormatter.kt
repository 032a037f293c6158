/*
 * Turns chart x-axis values into date labels, with the fragment's selected tab choosing the
 * labelling scheme. Each value is an index into dateList. The tab decides which indices get a
 * label and, as a side effect of formatting, which ones get a limit line added to the CustomXAxis.
 */
package app.fitness2

import com.github.mikephil.charting.formatter.ValueFormatter
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import app.databinding.BodyMeasurementsBinding
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class DateAxisFormatter(
    private val dateList: ArrayList<LocalDateTime>,
    private val fragment: BodyMeasurementsFragment,
    private val analyticsLogger: CustomXAxis
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        when {
            // Values outside 0 until dateList.size get no label and no limit line; for a
            // seven-entry list, -1 and 7 are both rejected.
            !(value >= 0 && value < dateList.size) -> ""
            else -> {
                val indexValue = value.toInt()
                when ((fragment.binding as BodyMeasurementsBinding).tabLayout.selectedTabPosition) {
                    0 -> dateList[indexValue].dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
                    // Labels every seventh index starting at 2 (2, 9, 16 and so on) as M/d, and
                    // adds a limit line at that exact value.
                    1 ->
                        if (indexValue.plus(5) % 7 == 0) {
                            analyticsLogger.addLimitLine(BodyMeasurementsFragment.createLimitLine(fragment, value))
                            dateList[indexValue].localePattern("M/d")
                        } else {
                            ""
                        }
                    2 -> {
                        if (indexValue.plus(3) % 4 == 0) {
                            // Index 1 maps to entry 13 and index 5 maps to entry 41, the last day
                            // of week (index+1). An entry past the end of the list gives an empty
                            // label and no limit line.
                            val indexInDateList = indexValue.plus(1).times(7).minus(1)
                            if (indexInDateList < dateList.size) {
                                analyticsLogger.addLimitLine(BodyMeasurementsFragment.createLimitLine(fragment, value))
                                dateList[indexInDateList].localePattern("M/d")
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    3 -> {
                        // Every index is labelled with its month, and its limit line is drawn half
                        // a step before the value.
                        analyticsLogger.addLimitLine(BodyMeasurementsFragment.createLimitLine(fragment, value.minus(0.5f)))
                        dateList[indexValue].localePattern("M月")
                    }
                    else -> ""
                }
            }
        }

    // Formats with the default locale; an empty label is used when formatting fails
    private fun LocalDateTime.localePattern(pattern: String): String =
        try {
            format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
        } catch (e: Exception) {
            ""
        }
}
