package app.media

import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilsTest {

    @Test
    fun daysBetweenIsInclusiveAndEmptyWhenReversed() {
        val monday = LocalDateTime.of(2024, 5, 6, 10, 0)
        val wednesday = LocalDateTime.of(2024, 5, 8, 10, 0)

        assertEquals(3, DateTimeUtils.daysBetween(monday, wednesday).size)
        assertEquals(2, DateTimeUtils.daysBetween(monday, wednesday.minusHours(1)).size)
        assertEquals(0, DateTimeUtils.daysBetween(wednesday, monday).size)
    }

    @Test
    fun invalidPatternGivesEmptyText() {
        val date = LocalDate.of(2024, 5, 6)

        assertEquals("2024/05/06", DateTimeUtils.formatDateInLocale(date, "yyyy/MM/dd", Locale.JAPAN))
        assertEquals("", DateTimeUtils.formatDateInLocale(date, "yyyy{{", Locale.JAPAN))
    }
}
