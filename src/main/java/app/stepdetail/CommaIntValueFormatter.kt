/*
 * Formats bar values as whole numbers through the app's comma format string resource, always under
 * the Japanese locale.
 */
package app.stepdetail

import java.util.Locale
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomBarChart
import com.github.mikephil.charting.formatter.ValueFormatter

internal class CommaIntValueFormatter(private val chart: CustomBarChart) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val locale = Locale.JAPAN
        val format = chart.context.getString(R.string.int_format_to_string_comma)
        // toInt truncates toward zero, so 1234.9 prints as 1234.
        return String.format(locale, format, value.toInt())
    }
}
