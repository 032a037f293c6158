/*
 * Immutable time window, group size and period type, all defaulting to null or zero.
 */
package ui

import java.time.LocalDateTime

data class ActivityDurationTimeState(
    val startTime: LocalDateTime? = null,
    val endTime: LocalDateTime? = null,
    val groupSize: Int = 0,
    val timePeriodType: String = ""
)
