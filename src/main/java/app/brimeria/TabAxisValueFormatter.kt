/*
 * Turns x-axis positions of the active-energy chart into labels whose form depends on the
 * fragment's selected tab. Each labelled position also adds a limit line through the fragment.
 * Labels are read from chartDataSet.labels by index: a narrow weekday name, an M/d date on every
 * seventh day or fourth week, or a month label.
 */
package app.brimeria

import com.github.mikephil.charting.formatter.ValueFormatter
import app.databinding.ChartDetailBinding
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class TabAxisValueFormatter(
    private val chartDataSet: ChartDataSet,
    private val fragment: ActiveBrimeRiaFragment,
    private val tracker: CustomXAxis
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Returns an empty label for negatives, for NaN (where the negated comparison is true),
        // and for positions at or past the end of labels. This keeps indexing by value.toInt()
        // inside the list for tabs 0, 1 and 3.
        if (!(value >= 0) || chartDataSet.labels.size <= value) return ""

        val defaultTab = ActiveBrimeRiaFragment.DEFAULT_TAB

        val selectedTabPosition = (fragment.binding as ChartDetailBinding).tabLayout.selectedTabPosition

        fun getWeekDateString(
            currentWeekPos: Int
        ): String {
            val date = chartDataSet.labels
            val currentWeekValue = date[currentWeekPos.toInt()]

            return currentWeekValue.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
        }

        fun getWeeksDateString(
            currentWeekPos: Int,
            pattern: String
        ): String {
            val date = chartDataSet.labels
            val currentWeekValue = date[currentWeekPos.toInt()]

            val locale = Locale.getDefault()
            // If the pattern cannot be applied, the result is an empty label rather than an
            // exception.
            return try {
                currentWeekValue.format(
                    DateTimeFormatter.ofPattern(
                        pattern,
                        locale
                    )
                )
            } catch (e: Exception) {
                ""
            }
        }

        var pattern = ""
        var ret: String? = ""
        when (selectedTabPosition) {
            0 -> {
                ret = getWeekDateString(
                    value.toInt() )
            }
            1 -> {
                // only every seventh day gets a label
                if ((value.toInt() + 5) % 7 == 0) {
                    // Positions 2, 9, 16 and so on pass, since (2 + 5) % 7 == 0. Each call that
                    // passes adds another limit line.
                    tracker.addLimitLine(fragment.createBarDataSet(value))
                    pattern = "M/d"
                    ret = getWeeksDateString(
                        value.toInt(),
                        pattern
                    )
                }
            }
            2 -> {
                // only every fourth week gets a label, dated by the week's last day
                if ((value.toInt() + 3) % 4 == 0) {
                    tracker.addLimitLine(fragment.createBarDataSet(value))
                    // Maps a week index to the index of that week's last day. Value 1 gives (1 +
                    // 1) * 7 - 1 = 13, and value 5 gives 41.
                    val targetWeek = (value.toInt() + 1) * 7 - 1
                    // A week whose last day is past the end of labels gets no label.
                    if (chartDataSet.labels.size - 1 < targetWeek) {
                        ret = ""
                    } else {
                        pattern = "M/d"
                        ret = getWeeksDateString(targetWeek, pattern)
                    }
                }
            }
            3 -> {
                // Every month position is labelled. Its limit line sits half a step to the left,
                // so value 3 places it at 2.5.
                tracker.addLimitLine(fragment.createBarDataSet(value.minus(0.5f)))
                pattern = "M月"
                ret = getWeeksDateString(value.toInt(), pattern)
            }
        }

        // Any other tab position leaves ret empty, so the axis shows no text there.
        return ret ?: ""
    }

}
