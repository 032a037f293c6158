/*
 * Holds the same five values loadHeightData takes, each defaulting to zero or empty.
 */
package app.fragment.vm

data class DetailHeightTimeState(
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val timezone: String = "",
    val groupSize: Int = 0,
    val timePeriodType: String = ""
)
