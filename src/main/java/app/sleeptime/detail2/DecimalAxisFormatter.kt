/*
 * Formats chart axis values by dividing them by ten and rendering the result with a number pattern
 * taken from the fragment's string resources and Japanese-locale decimal symbols.
 */
package app.sleeptime.detail2

import com.github.mikephil.charting.formatter.ValueFormatter
import jp.co.valvilio.health.android.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 将数值除以10后按格式输出的坐标轴格式化器
 * @property fragment DetailSleepTimeFragment
 */
class DecimalAxisFormatter(private val fragment: DetailSleepTimeFragment) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        //可以根据符号控制格式化
        val decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)

        val df = DecimalFormat(
            fragment.getString(R.string.float_int_format_to_string_comma_dot_two),
            decimalFormatSymbols
        )
        // Each value is scaled down before formatting, so a raw 75f is formatted as 7.5.
        return df.format(value / 10)
    }
}
