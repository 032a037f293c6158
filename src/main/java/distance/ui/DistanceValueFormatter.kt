/*
 * Formats chart values as distance text for the fragment's chart.
 */
package distance.ui

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.co.valvilio.health.android.R
import com.github.mikephil.charting.formatter.ValueFormatter

class DistanceValueFormatter(private val mFragment: DistanceDetailFragment) :
    ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val unusualSymbols = DecimalFormatSymbols(Locale.JAPAN)
        // The raw value is divided by 10 first, e.g. 123 is formatted as 12.3, and Japan symbols
        // fix the decimal and grouping marks whatever the device locale.
        return DecimalFormat(
            mFragment.getString(R.string.float_int_format_to_string_comma_dot_two),
            unusualSymbols
        ).format(value / 10)
    }
}
