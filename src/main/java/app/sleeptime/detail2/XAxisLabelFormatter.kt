/*
 * Builds x-axis labels for the sleep chart from the selected tab. For tabs 1 to 3 it also adds a
 * grid limit line at each labelled position. Each position is truncated to an index into
 * sleepData. That record's start time, read as epoch seconds, is converted to a local date in the
 * system zone and formatted per tab. A failure at any step gives an empty label rather than an
 * exception.
 */
package app.sleeptime.detail2

import app.data.health.HealthRecord
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class XAxisLabelFormatter(
    private val dataSets: List<HealthRecord>,
    private val fragment: DetailSleepTimeFragment,
    private val sleepData: List<HealthRecord>,
    private val tracker: CustomXAxis
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        //超出数据范围的值不显示标签
        if (!(value >= 0f && value < dataSets.size)) {
            return ""
        }
        // Timestamps in every branch are epoch seconds, shown in the system zone.
        return when (fragment.binding.tabLayout.selectedTabPosition) {
            // Tab 0 labels every position with the narrow Japanese weekday name.
            0 -> {
                //获取时间戳
                val timestamp = sleepData[value.toInt()].startTime

                var localDateTime: LocalDateTime?

                try {
                    //秒级时间戳转换为本地时间
                    localDateTime = LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    // An out-of-range timestamp makes the conversion throw, and the label is then
                    // left blank.
                    localDateTime = null
                }

                if (localDateTime == null) {
                    return ""
                }

                //显示星期
                return localDateTime.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
            }
            // Tab 1 labels only indices where (index + 5) % 7 == 0, that is 2, 9, 16 and so on.
            // For example, index 9 gives 14 % 7 = 0.
            1 -> {
                val index = value.toInt()
                // The grid line is added before the date conversion, so it appears even if the
                // label later turns out blank.
                if ((index + 5) % 7 != 0) {
                    return ""
                }
                //添加网格器
                tracker.addLimitLine(fragment.createGridLimitLine(value))

                val timestamp = sleepData[index].startTime

                var localDateTime: LocalDateTime?

                try {
                    //秒级时间戳转换为本地时间
                    localDateTime = LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    localDateTime = null
                }


                if (localDateTime == null) {
                    return ""
                }

                //生成格式
                val pattern = "M/d"

                val locale = Locale.getDefault()

                // The pattern M/d has no leading zeros, so the 5th of March shows as 3/5.
                try {
                    //转换后显示
                    return localDateTime.format(DateTimeFormatter.ofPattern(pattern, locale))
                } catch (e: Exception) {
                    return ""
                }
            }
            2 -> {
                val index = value.toInt()
                // Tab 2 labels indices 1, 5, 9 and so on, where (index + 3) % 4 == 0. For example,
                // index 5 gives 8 % 4 = 0.
                if ((index + 3) % 4 != 0) {
                    return ""
                }

                //该周最后一天的位置超出数据范围时不显示
                if ((index + 1) * 7 - 1 >= sleepData.size * 7) {
                    // This check holds exactly when index >= sleepData.size. With 10 records,
                    // index 9 gives 69 < 70 and is labelled, while index 10 gives 76 and is blank.
                    return ""
                }

                //添加网格器
                tracker.addLimitLine(fragment.createGridLimitLine(value))

                val timestamp = sleepData[index].startTime

                var localDateTime: LocalDateTime?

                try {
                    //秒级时间戳转换为本地时间
                    localDateTime = LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    localDateTime = null
                }

                if (localDateTime == null) {
                    return ""
                }

                //生成格式
                val pattern = "M/d"
                val locale = Locale.getDefault()

                try {
                    //转换后显示
                    return localDateTime.format(DateTimeFormatter.ofPattern(pattern, locale))
                } catch (e: Exception) {
                    return ""
                }
            }
            // Tab 3 labels every position with its month and shifts the grid line half a unit
            // left. For example, value 2.0 puts the line at 1.5.
            3 -> {
                //添加网格器
                tracker.addLimitLine(fragment.createGridLimitLine(value.minus(.5f)))
                //获取时间戳
                val timestamp = sleepData[value.toInt()].startTime

                var localDateTime: LocalDateTime?

                try {
                    //秒级时间戳转换为本地时间
                    localDateTime = LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(timestamp),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    localDateTime = null
                }

                if (localDateTime == null) {
                    return ""
                }

                // The 月 character is copied into the output as written, so March prints as 3月.
                val pattern = "M月"
                val locale = Locale.getDefault()

                //转换后显示
                try {
                    return localDateTime.format(DateTimeFormatter.ofPattern(pattern, locale))
                } catch (e: Exception) {
                    return ""
                }
            }
            else -> {
                // Any other tab position, including -1 when no tab is selected, yields no label.
                return ""
            }
        }
    }
}
