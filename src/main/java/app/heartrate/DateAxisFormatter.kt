/*
 * Picks each x-axis label by the fragment's selected tab: even hours on tab 0, narrow Japanese
 * weekdays on tab 1, M/d dates at fixed steps on tabs 2 and 3, and months on tab 4. Labelled
 * positions on tabs 2 to 4 also add a limit line to highlighter.
 */
package app.heartrate

import com.github.mikephil.charting.formatter.ValueFormatter
import app.viewdata.HeartRateDetail
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class DateAxisFormatter(
    private val fragment: HeartRateDetailFragment,
    private val dates: List<HeartRateDetail>,
    private val highlighter: CustomXAxis
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val currentTabPosition = fragment.binding.tabLayout.selectedTabPosition
        // Tab 0 accepts 25 positions, 0 to 24, whatever dates holds.
        val listSize = if(currentTabPosition == 0) 25f else dates.size.toFloat()
        // 有効範囲 0 から listSize の間のみ表示

        if(value < 0f || value >= listSize) return ""

        val selectedTabPosition = fragment.binding.tabLayout.selectedTabPosition
        when(selectedTabPosition){
            // 2時間ごとに表示
            0 -> {
                // This equals value % 2, so 0, 2 … 24 get labels and odd hours stay blank.
                if ((value.toInt()+2) % 2 != 0){
                    return ""
                }
                return value.toInt().toString()
            }

            // 曜日表示
            1 ->
                return dates[value.toInt()].date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)

            // 7件ごとに日付表示
            2 -> {
                // Labels the positions where value + 5 is a multiple of 7: 2, 9, 16, 23.
                if ((value.toInt()+5) % 7 != 0){
                    return ""
                }
                highlighter.addLimitLine(HeartRateDetailFragment.createBaseDataSet(fragment, value))
                return formatDate(dates[value.toInt()].date, "M/d")
            }

            // 4件ごとに日付表示
            3 -> {
                // Labels positions 1, 5, 9, 13, where value + 3 is a multiple of 4.
                if ((value.toInt()+3) % 4 != 0){
                    return ""
                }
                highlighter.addLimitLine(HeartRateDetailFragment.createBaseDataSet(fragment, value))
                return formatDate(dates[value.toInt()].date, "M/d")
            }

            4 -> {
                // The line sits half a slot before the label, for example at 2.5 for value 3.
                highlighter.addLimitLine(HeartRateDetailFragment.createBaseDataSet(fragment, value - 0.5f))
                // 月表示
                return formatDate(dates[value.toInt()].date, "M月")
            }
            else -> return ""
        }
    }

    // 書式化に失敗した場合は空文字
    private fun formatDate(date: LocalDateTime, pattern: String): String {
        // Uses the device locale, unlike the weekday labels, which always use Locale.JAPAN.
        val locale = Locale.getDefault()
        return try {
            val formatter = DateTimeFormatter.ofPattern(pattern, locale)
            date.format(formatter)
        } catch (e: Exception) {
            ""
        }
    }
}
