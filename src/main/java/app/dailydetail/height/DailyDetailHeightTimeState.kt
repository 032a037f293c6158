package app.dailydetail.height

/**
 * The day shown by the daily height screen, in epoch seconds; both default to zero.
 */
data class DailyDetailHeightTimeState(
    val startTime: Long = 0,
    val endTime: Long = 0
)
