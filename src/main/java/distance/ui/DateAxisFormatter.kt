/*
 * Turns chart x-axis indices into labels, choosing the format by the fragment's selected tab and
 * reading dates from the chart setting's display dates. Tabs 1 to 3 also add a limit line to the
 * custom axis at labelled positions, so formatting a label draws an axis marker too.
 */
package distance.ui

import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import app.databinding.StepDetailFragmentBinding
import app.health.LocaleHelper
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import com.github.mikephil.charting.formatter.ValueFormatter
import app.stepdetail.ChartSetting

class DateAxisFormatter(
    private val mChartData: ChartSetting,
    private val mFragment: DistanceDetailFragment,
    private val mHighlighter: CustomXAxis,
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        var properMonth = ""
        // The negated test also rejects NaN, which fails every comparison; together with the next
        // check it keeps the list lookups below in range.
        if (!(value >= 0)) {
            return properMonth
        }
        if (value >= mChartData.listDisplayDates.size) {
            return properMonth
        }
        val selectedTabPosition = (mFragment.binding as StepDetailFragmentBinding).mTabLayout.selectedTabPosition
        // Tab 0 gives the narrow weekday name, always in the Japan locale.
        if (selectedTabPosition == 0) {
            properMonth =
                mChartData.listDisplayDates[value.toInt()].dayOfWeek.getDisplayName(
                    TextStyle.NARROW,
                    Locale.JAPAN
                )
            return properMonth
        }
        if (selectedTabPosition == 1 || selectedTabPosition == 2 || selectedTabPosition == 3) {
            var monthNum: Int
            // Tab 3 labels each index with its month and sets the limit line half a step left,
            // between bars.
            if (selectedTabPosition == 3) {
                mHighlighter.addLimitLine(mFragment.createChartEntry(value - 0.5f))
                val date = mChartData.listDisplayDates[value.toInt()]
                val locale = LocaleHelper.currentLocale()
                properMonth = try {
                    date.format(DateTimeFormatter.ofPattern("M月", locale))
                } catch (ignored: Exception) {
                    ""
                }
            } else {
                if (selectedTabPosition == 1) {
                    monthNum = value.toInt()
                    // Only indices 2, 9, 16 and so on get a label and a limit line.
                    if ((monthNum + 5) % 7 == 0) {
                        mHighlighter.addLimitLine(mFragment.createChartEntry(value))
                    } else {
                        return properMonth
                    }
                } else {
                    monthNum = value.toInt()
                    if ((monthNum + 3) % 4 == 0) {
                        mHighlighter.addLimitLine(mFragment.createChartEntry(value))
                        // Indices 1, 5, 9 and so on reach here and map to a date position, e.g. 1
                        // to 13 and 5 to 41. Past the list end the limit line stays but the label
                        // is empty.
                        monthNum = (monthNum + 1) * 7 - 1
                        if (monthNum >= mChartData.listDisplayDates.size) {
                            return properMonth
                        }
                    } else {
                        return properMonth
                    }
                }
                val date = mChartData.listDisplayDates[monthNum]
                val locale = LocaleHelper.currentLocale()
                // A formatting error gives an empty label rather than failing the chart draw.
                properMonth = try {
                    date.format(DateTimeFormatter.ofPattern("M/d", locale))
                } catch (ignored: Exception) {
                    ""
                }
            }
            return properMonth
        }
        return properMonth
    }
}
