package formatting

import java.util.Locale

/** Whole numbers as the home screen shows them: with grouping separators, so 12345 reads "12,345". */
object NumberFormatter {
    fun formatNumber(value: Int): String = String.format(Locale.JAPAN, "%,d", value)
}
