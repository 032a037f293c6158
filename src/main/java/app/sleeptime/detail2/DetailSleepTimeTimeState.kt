package app.sleeptime.detail2

/**
 * 详情页时间参数
 * @property startTime Long
 * @property endTime Long
 * @property timezone String
 * @property groupSize Int
 * @property timePeriodType String
 */
data class DetailSleepTimeTimeState(
    val startTime: Long = 0,
    val endTime: Long = 0,
    val timezone: String = "",
    val groupSize: Int = 0,
    val timePeriodType: String = "",
)
