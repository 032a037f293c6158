/*
 * One heart-rate row: display date and value text, its date-time, and its highest and lowest
 * readings.
 */
package app.viewdata

import java.time.LocalDateTime

data class HeartRateDetail(val displayDate: String,
                              val displayValue: String,
                              val date: LocalDateTime,
                              val highestValue: Int,
                              val lowestValue: Int)
