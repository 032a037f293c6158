/*
 * Holds a time range, timezone, group size and period type, each with a default.
 */
package app.fragments

data class DetailWeightTimeState(
    val startTime: Long = 0,
    val endTime: Long = 0,
    val timezone: String = "",
    val groupSize: Int = 0,
    val timePeriodType: String = ""
) {
}
