package app.data.repository

import app.health.model.AppDataPoint
import app.health.model.Duration
import kotlinx.coroutines.flow.Flow

/**
 * Body and sleep records: read from the server (and the fitness platform for body metrics),
 * added, updated and deleted. Times are epoch seconds.
 */
interface FitnessRepository {
    fun getBodyMetrics(startTime: Long, endTime: Long): Flow<List<AppDataPoint>>

    fun getHeights(startTime: Long, endTime: Long, timezone: String): Flow<List<AppDataPoint>>

    fun getWeights(startTime: Long, endTime: Long, timezone: String): Flow<List<AppDataPoint>>

    fun getBMIs(startTime: Long, endTime: Long, timezone: String): Flow<List<AppDataPoint>>

    fun getSleepTimes(startTime: Long, endTime: Long, timezone: String): Flow<List<AppDataPoint>>

    fun getDailyDetailHeights(startTime: Long, endTime: Long): Flow<List<AppDataPoint>>

    fun getDailyDetailWeights(startTime: Long, endTime: Long): Flow<List<AppDataPoint>>

    fun getDailyDetailBMIs(startTime: Long, endTime: Long): Flow<List<AppDataPoint>>

    fun getDailyDetailSleepTimes(startTime: Long, endTime: Long): Flow<List<AppDataPoint>>

    fun updateHeight(id: String, registerTime: Long, value: Float): Flow<Unit>

    fun updateWeight(id: String, registerTime: Long, value: Float): Flow<Unit>

    fun updateSleepTime(asleepTime: Long, wakeUpTime: Long, id: String): Flow<Unit>

    fun addHeight(recordedTime: Long, height: Float): Flow<Unit>

    fun addWeight(recordedTime: Long, weight: Float): Flow<Unit>

    fun addSleepTime(asleepTime: Long, wakeupTime: Long): Flow<Unit>

    fun deleteHeight(id: String): Flow<Unit>

    fun deleteWeight(id: String): Flow<Unit>

    fun deleteSleepTime(id: String): Flow<Unit>

    fun getDataTop(
        timezone: String,
        interval: Long,
        height: Duration?,
        weight: Duration?,
        fatPercentage: Duration?,
        sleepTime: Duration?
    ): Flow<Pair<String, List<AppDataPoint>>>
}
