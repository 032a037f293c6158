/*
 * Builds x-axis labels for the blood pressure chart, choosing the rule by the fragment's selected
 * tab. Tab 0 labels even values, and tab 1 gives the weekday of items[i]. Tabs 2 to 4 label the
 * date of items[i] at fixed intervals. For those tabs it also adds a limit line to the axis at
 * each labelled spot, so labels and marks come from the same pass.
 */
package app.bloodpressure.detail

import app.viewdata.BloodPressureDetail
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class TabAxisLabelFormatter(
    private val host : BloodPressureDetailFragment,
    private val items: List<BloodPressureDetail>,
    private val tracker: CustomXAxis) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return when(host.binding.tabLayout.selectedTabPosition) {
            0 -> {
                val day = value.toInt()
                // With even values only, 4 gives "4", while 5 and 5.8, which is truncated to 5,
                // give blank labels.
                if (day % 2 == 0) {
                    day.toString()
                } else {
                    ""
                }
            }
            else -> {
                // The negated comparison also rejects NaN; with the next check it keeps the
                // truncated index inside items, so 6.5 with 7 items gives index 6.
                if (!(value >= 0)) return ""
                if ((value) >= items.size) return ""
                val i = value.toInt()
                val date = items[i].date
                return when(host.binding.tabLayout.selectedTabPosition) {
                    1 -> {
                        date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
                    }
                    2 -> {
                        // Labels every seventh index starting at 2 (2, 9, 16, …), each with a
                        // limit line at that value.
                        if ((i + 5) % 7 == 0) {
                            tracker.addLimitLine(host.createChartEntry(value))
                            // If formatting fails, for example on a date without month or day
                            // fields, the label is blank instead of an exception.
                            try {
                                date.format(
                                    DateTimeFormatter.ofPattern(
                                        "M/d",
                                        Locale.getDefault()
                                    )
                                )
                            } catch (e: Exception) {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    3 -> {
                        // Labels every fourth index starting at 1 (1, 5, 9, …).
                        if ((i + 3) % 4 == 0) {
                            tracker.addLimitLine(host.createChartEntry(value))
                            try {
                                date.format(
                                    DateTimeFormatter.ofPattern(
                                        "M/d",
                                        Locale.getDefault()
                                    )
                                )
                            } catch (e: Exception) {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    4 -> {
                        // Every index gets a label; its limit line sits half a unit to the left,
                        // at 2.5 for value 3, between neighbouring entries.
                        tracker.addLimitLine(host.createChartEntry(value - 0.5F))
                        try {
                            date.format(
                                DateTimeFormatter.ofPattern(
                                    "M月",
                                    Locale.getDefault()
                                )
                            )
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    else -> {
                        ""
                    }
                }
            }
        }
    }

}
