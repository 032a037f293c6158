/*
 * Chart value formatter that truncates each float to an int and renders it through a string
 * resource format with Japanese locale rules.
 */
package ui

import java.util.Locale

import com.github.mikephil.charting.formatter.ValueFormatter
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart

class CommaValueFormatter(
    private val chart: CustomBarChart
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // toInt truncates toward zero, so 1234.9 is formatted as 1234.
        return String.format(
            Locale.JAPAN,
            chart.context.getString(R.string.int_format_to_string_comma),
            value.toInt()
        )
    }
}
