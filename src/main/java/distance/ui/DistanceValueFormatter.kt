package distance.ui

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.co.valvilio.health.android.R
import o5.c_2

class DistanceValueFormatter(private val mFragment: DistanceDetailFragment) :
    c_2() {
    override fun a(value: Float): String {
        val unusualSymbols = DecimalFormatSymbols(Locale.JAPAN)
        return DecimalFormat(
            mFragment.getString(R.string.float_int_format_to_string_comma_dot_two),
            unusualSymbols
        ).format(value / 10)
    }
}
