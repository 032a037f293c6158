/*
 * Holds the health records shown on the sleep-time detail screen and derives the average sleep
 * duration per day that has data.
 */
package app.sleeptime.detail2

import app.data.health.DataPointViewDataModel
import app.data.health.HealthRecord
import java.time.Duration

/**
 * 详情页数据集状态
 * @property dataSets List<HealthRecord>
 */
data class DetailSleepTimeDataState(val dataSets: List<HealthRecord> = emptyList()) {

    fun getAverageSleepTime(): Duration {
        //加总
        var sleepTime: Duration = Duration.ZERO
        //有数据天数，睡眠时间大于0的日子才算有睡眠数据
        var valueWithDays: Int = 0
        // Days whose average field is zero or negative are skipped for both the sum and the count.
        // For example, 7h, 0 and 8h give 15h over 2 days, which is 7.5h.
        dataSets.forEach {
            //获取到每个对应得睡眠时间
            val dataPointValueLong: Long = DataPointViewDataModel.getLongField(
                it.getAggregatePoint(),
                "FIELD_AVERAGE"
            )
            var value = Duration.ofSeconds(dataPointValueLong)
            //统计有值得数据
            if (value > Duration.ZERO) {
                sleepTime = sleepTime.plus(value)
                valueWithDays = valueWithDays + 1
            }
        }
        // Returning zero here keeps the division below from dividing by a zero day count when no
        // day has sleep data.
        if (sleepTime == Duration.ZERO || valueWithDays == 0) {
            //无睡眠数值，或者数据总量为0时，返回sleepTime为0
            return Duration.ZERO
        }
        //有睡眠数值，返回平均睡眠时间
        return sleepTime.dividedBy(valueWithDays.toLong())
    }
}
