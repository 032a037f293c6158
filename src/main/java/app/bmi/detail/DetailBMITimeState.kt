/*
 * Holds the query window, time zone and grouping used to fetch and bucket BMI records.
 */
package app.bmi.detail

data class DetailBMITimeState (
    val startTime: Long = 0,
    val endTime: Long = 0,
    val timezone: String = "",
    val groupSize: Int = 0,
    val timePeriodType: String = ""
)
