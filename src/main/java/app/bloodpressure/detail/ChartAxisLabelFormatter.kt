/*
 * Formats chart axis values by truncating each float toward zero (129.7 becomes 129) and passing
 * that integer to a string resource format under Japanese locale rules.
 */
package app.bloodpressure.detail

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomLineChart

class ChartAxisLabelFormatter(private val chart: CustomLineChart) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return chart.context.getString(R.string.int_format_to_string_comma).format(Locale.JAPAN, value.toInt())
    }

}
