package date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object DateUtils2 {
    const val TAG = "kd.a"

    /**
     * Returns true if the given date is after the current time
     *
     * @param dateWithTime in the format 'yyyy-MM-dd\'T\'HH:mm:ss\'Z\''
     * @return whether the given date is after the current time
     */
    fun isAfterNow(dateWithTime: String): Boolean {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. The 'Z'
        // is a quoted literal, not a zone; the GMT zone on the next line makes the string read as
        // UTC.
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        try {
            val date: Date? = simpleDateFormat.parse(dateWithTime)
            // Returns false at exactly now, which makes the window end exclusive. It also returns
            // false on a parse failure.
            if (date?.after(Date()) == true) {
                return true
            }
        } catch (exception: ParseException) {
            return false
        }
        return false
    }

    /**
     * Returns true if the given date is before or equal to the current time
     *
     * @param dateWithTime in the format 'yyyy-MM-dd\'T\'HH:mm:ss\'Z\''
     * @return whether the given date is before or equal to the current time
     */
    fun isBeforeOrNow(dateWithTime: String): Boolean {
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        try {
            val date: Date? = simpleDateFormat.parse(dateWithTime)
            val now = Date()
            // Returns true at exactly now, so the window start is inclusive.
            if (date?.equals(now) == true || date?.before(now) == true) {
                return true
            }
        } catch (exception: ParseException) {
            return false
        }
        return false
    }
}
