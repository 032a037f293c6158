/*
 * Labels chart X-axis positions with the year and month of the newest data-bearing entry at
 * exactly that position, returning an empty label for positions outside zero to maxIndex or with
 * no such entry.
 */
package healthcheck.indicatordetail

import app.viewdata.IndicatorDataEntry
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 日付付きのX軸
 */
class DateAxisFormatter(
    private val entries: List<IndicatorDataEntry>,
    private val maxIndex: Int
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        if (value !in 0F..maxIndex.toFloat()) {
            return ""
        }
        val dataEntries = entries.filter { it.x == value && it.hasData }
        if (dataEntries.isEmpty()) {
            return ""
        }

        // An entry without a date counts as today when picking the latest one.
        var latestDate: LocalDate = dataEntries[0].date ?: LocalDate.now()
        dataEntries.drop(1).forEach {
            val itsDate: LocalDate = it.date ?: LocalDate.now()
            if (latestDate < itsDate) {
                latestDate = itsDate
            }
        }

        val locale: Locale = Locale.getDefault()
        // Pattern "yyyy/M" gives the four-digit year and unpadded month, so March renders as the
        // year followed by "/3"; any formatting failure yields an empty label.
        return try {
            latestDate.format(DateTimeFormatter.ofPattern("yyyy/M", locale))
        } catch (e: Exception) {
            ""
        } as String
    }
}
