/*
 * Labels chart values as integers with the R.string.int_format_to_string_comma format and the
 * Japanese locale; toInt truncates toward zero, so 72.9 shows as 72.
 */
package app.heartrate

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomCandleStickChart

class IntegerAxisFormatter(
    private val chart: CustomCandleStickChart
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        String.format(
            Locale.JAPAN,
            chart.context.getString(R.string.int_format_to_string_comma),
            value.toInt()
        )
}
