/*
 * Turns nanosecond durations into rounded, right-aligned µs, ms or s labels, and date-times into
 * short clock or month/day text.
 */
package app.format

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object TraceLog {
	@JvmStatic
	fun formatDuration(durationNs: Long): String {
		val arg = StringBuilder()

		// Unit is picked by magnitude, and rounding is half away from zero, e.g. 1_499_999 ns
		// gives (1_499_999 + 500_000) / 1_000_000 = 1 ms.
		if (durationNs > -999_500_000) {
			if (durationNs > -999_500) {
				// Subtracting before truncating division rounds negatives outward, so -600 gives
				// -1100 / 1000 = -1 µs, while 0 gives 0 µs.
				if (durationNs <= 0) {
					arg.append((durationNs - 500) / 1000)
					arg.append(" µs")
				} else if (durationNs < 999_500) {
					arg.append((durationNs + 500) / 1000)
					arg.append(" µs")
				} else if (durationNs < 999_500_000) {
					arg.append((durationNs + 500_000) / 1_000_000)
					arg.append(" ms")
				} else {
					arg.append((durationNs + 500_000_000) / 1_000_000_000)
					// The trailing space keeps "s " as wide as the two-character "ms" and "µs".
					arg.append(" s ")
				}
			} else {
				arg.append((durationNs - 500_000) / 1_000_000)
				arg.append(" ms")
			}
		} else {
			arg.append((durationNs - 500_000_000) / 1_000_000_000)
			arg.append(" s ")
		}

		// "%6s" left-pads the label to six characters so values line up in columns.
		return FormatHelper.format(arrayOf<Any?>(arg.toString()), 1, "%6s")
	}

	@JvmStatic
	fun formatDateTime(
		localDateTime: LocalDateTime?,
		z: Boolean
	): String {
		var format: String? = ""
		if (localDateTime != null) {
			// Dates from today show the time of day; passing z true forces the time for any date.
			val z2 = localDateTime.toLocalDate().isEqual(LocalDate.now())

			format = if (z2 || z) "H:mm" else "M/d"

			try {
				format = localDateTime.format(
					DateTimeFormatter.ofPattern(
						format!!,
						Locale.getDefault()
					)
				)
			} catch (e: Exception) {
				// A failed pattern or format yields "", the same as a null input.
				format = ""
			}
		}
		return format!!
	}
}
