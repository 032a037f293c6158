/*
 * Formats chart bar values as whole numbers using a string resource pattern, with the Japan locale
 * applied to number formatting. Fractions are truncated toward zero, so 12.9 shows as 12.
 */
package app.brimeria

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart

class BarChartValueFormatter(private val chart: CustomBarChart) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return String.format(
            Locale.JAPAN, chart.context.getString(R.string.int_format_to_string_comma), value.toInt()
        )
    }
}
