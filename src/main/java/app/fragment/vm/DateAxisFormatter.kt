/*
 * Builds x-axis labels from the record list, picking a style by the fragment's selected tab. The
 * float position is truncated to an index into dataSets, and that record's startTime becomes the
 * label. Tabs 1 to 3 also add a limit line to the supplied axis at each position they label.
 * Out-of-range positions, skipped slots and unknown tabs all get an empty string.
 */
package app.fragment.vm

import app.data.health.HealthRecord
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class DateAxisFormatter(
    private val dataSets: List<HealthRecord>,
    private val f: HeightDetailFragment,
    private val analyticsLogger: CustomXAxis
) : ValueFormatter() {

    // Timestamps are epoch seconds; a value that cannot be converted yields an empty label.
    override fun getFormattedValue(position: Float): String {
        // The bounds check runs on the float before truncating. With five records, 4.7 passes and
        // reads index 4, while -0.5 or 5.0 fall through to the empty label.
        if (position >= 0 && position < dataSets.size) {
            when (f.binding.tabLayout.selectedTabPosition) {
                0 -> {
                    val ts = dataSets[position.toInt()].startTime
                    val dtTab0 = try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(ts), ZoneId.systemDefault())
                    } catch (e: Exception) {
                        null
                    }

                    return if (dtTab0 != null) {
                        // Gives the narrow day-of-week name in the Japanese locale, unlike the
                        // other tabs, which use the device locale.
                        dtTab0.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.JAPAN)
                    } else ""
                }

                1 -> {
                    val idx7 = position.toInt()

                    // Labels every seventh slot, starting at index 2. For idx 2, (2+5) % 7 = 0,
                    // and idx 9 gives 14. For idx 3, the result is 1, so it falls through to an
                    // empty label.
                    if ((idx7 + 5) % 7 == 0) {
                        // The limit line is added before the timestamp is converted, so it is
                        // drawn even when the label ends up empty.
                        analyticsLogger.addLimitLine(f.createChartEntry(position))
                        val ts = dataSets[idx7].startTime
                        val dtTab1 = try {
                            LocalDateTime.ofInstant(Instant.ofEpochSecond(ts), ZoneId.systemDefault())
                        } catch (e: Exception) {
                            null
                        }

                        return if (dtTab1 != null) {
                            val locale =
                                Locale.getDefault()
                            // Month/day in the default locale. A pattern or formatting failure
                            // yields an empty label instead of an exception.
                            val pattern = "M/d"
                            try {
                                dtTab1.format(
                                    DateTimeFormatter.ofPattern(
                                        pattern,
                                        locale
                                    )
                                )
                            } catch (e: Exception) {
                                ""
                            }
                        } else ""
                    }
                }

                2 -> {
                    val idx7 = position.toInt()

                    // Labels every fourth slot, starting at index 1. For idx 1, (1+3) % 4 = 0, and
                    // idx 5 gives 8. For idx 2, the result is 5, so it is skipped.
                    if ((idx7 + 3) % 4 == 0) {
                        if ((idx7 + 1) * 7 - 1 < dataSets.size * 7) {
                            analyticsLogger.addLimitLine(f.createChartEntry(position))
                            val ts = dataSets[idx7].startTime
                            val dtTab2 = try {
                                LocalDateTime.ofInstant(Instant.ofEpochSecond(ts), ZoneId.systemDefault())
                            } catch (e: Exception) {
                                null
                            }

                            return if (dtTab2 != null) {
                                val locale =
                                    Locale.getDefault()
                                val pattern = "M/d"
                                try {
                                    dtTab2.format(
                                        DateTimeFormatter.ofPattern(
                                            pattern,
                                            locale
                                        )
                                    )
                                } catch (e: Exception) {
                                    ""
                                }
                            } else ""
                        }
                    }
                }

                3 -> {
                    // Every slot gets a label here. The limit line is shifted half a slot left, so
                    // it sits between this position and the previous one.
                    analyticsLogger.addLimitLine(f.createChartEntry(position - 0.5f))
                    val ts = dataSets[position.toInt()].startTime
                    val dtTab3 = try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(ts), ZoneId.systemDefault())
                    } catch (e: Exception) {
                        null
                    }
                    return if (dtTab3 != null) {
                        val locale =
                            Locale.getDefault()
                        // Month number followed by a fixed suffix character; day and year are left
                        // out.
                        val pattern = "M\u6708"
                        try {
                            dtTab3.format(
                                DateTimeFormatter.ofPattern(
                                    pattern,
                                    locale
                                )
                            )
                        } catch (e: Exception) {
                            ""
                        }
                    } else ""
                }
            }
        }

        // Shared fallback for out-of-range positions, slots skipped in tabs 1 and 2, and any tab
        // other than 0 to 3.
        return ""
    }
}
