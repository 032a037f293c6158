/*
 * Builds this app's health readings by merging server responses from HealthCareApi with locally
 * observed data from DataRepository, and sends edits to the server. Each range read flattens a
 * server response into AppDataPoint lists and appends local readings for the reported sync
 * windows. BMI reads combine server BMIs with local session pairs. getDataTop polls one top-level
 * response per category, filling in local data outside the server's synced window and widening the
 * range on each pass. Every write only builds a request object and returns the API flow, so local
 * data is never written here.
 */
package app.banners

import api.request.CreateHeightRequest
import api.request.CreateSleepTimeRequest
import api.request.CreateWeightRequest
import api.request.UpdateHeightRequest
import api.request.UpdateSleepTimesRequest
import api.request.UpdateWeightRequest
import api.response.GetDataDetailResponse
import api.response.GetDataTopResponse
import app.data.repo.DataRepository
import app.data.repository.FitnessRepository
import app.flow.singleValueFlow
import app.health.model.AppDataPoint
import app.health.model.Duration
import app.viewdata.FitnessDataMapper
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class HealthDataRepository(
    private val healthCareApi: HealthCareApi,
    private val fitnessHelper: DataRepository,
    private val fitnessMapper: FitnessDataMapper
) : FitnessRepository {

    /** The mapper and the local data source, as the banner flows of this package read them. */
    val mapper: FitnessDataMapper get() = fitnessMapper
    /**
     * A second name for the same mapper instance that mapper returns.
     */
    val fitnessDataMapper: FitnessDataMapper get() = fitnessMapper
    val helper: DataRepository get() = fitnessHelper

    /**
     * Reads only local sessions; the server is not asked.
     */
    override fun getBodyMetrics(
        startTime: Long,
        endTime: Long
    ): Flow<List<AppDataPoint>> = fitnessHelper.observeSessions(startTime, endTime)

    /**
     * flatMapConcat collects each response's inner flow to completion before it starts on the next
     * response, so emissions from one response never interleave with the next.
     */
    @FlowPreview
    override fun getHeights(
        startTime: Long,
        endTime: Long,
        timezone: String
    ): Flow<List<AppDataPoint>> = healthCareApi.getHeights(startTime, endTime, timezone).flatMapConcat {
        // The "height" key makes toDataPoints observe local samples for each sync window.
        toDataPoints(it, "height")
    }

    @FlowPreview
    override fun getWeights(
        startTime: Long,
        endTime: Long,
        timezone: String
    ): Flow<List<AppDataPoint>> = healthCareApi.getWeights(startTime, endTime, timezone).flatMapConcat {
        // The "weight" key makes toDataPoints observe local pings for each sync window.
        toDataPoints(it, "weight")
    }

    /**
     * combine emits only after both the API flow and the local session-pair flow have each emitted
     * once, then again whenever either of them emits.
     */
    @FlowPreview
    override fun getBMIs(
        startTime: Long,
        endTime: Long,
        timezone: String
    ): Flow<List<AppDataPoint>> = combine(
        healthCareApi.getBMIs(startTime, endTime, timezone),
        fitnessHelper.observeSessionPairs(startTime, endTime)
    ) { bmiHistory, activityLogs ->
        fitnessMapper.toBmiDataPoints(bmiHistory, activityLogs)
    }

    /**
     * The "sleep_time" key makes toDataPoints observe local records for each sync window.
     */
    @FlowPreview
    override fun getSleepTimes(
        startTime: Long,
        endTime: Long,
        timezone: String
    ): Flow<List<AppDataPoint>> = healthCareApi.getSleepTimes(startTime, endTime, timezone).flatMapConcat {
        toDataPoints(it, "sleep_time")
    }

    /**
     * Like getHeights, but with no timezone parameter.
     */
    @FlowPreview
    override fun getDailyDetailHeights(
        startTime: Long,
        endTime: Long
    ): Flow<List<AppDataPoint>> = healthCareApi.getDailyDetailHeights(startTime, endTime).flatMapConcat {
        toDataPoints(it, "height")
    }

    @FlowPreview
    override fun getDailyDetailWeights(
        startTime: Long,
        endTime: Long
    ): Flow<List<AppDataPoint>> = healthCareApi.getDailyDetailWeights(startTime, endTime).flatMapConcat {
        toDataPoints(it, "weight")
    }

    /**
     * Same pairing as getBMIs, but with the daily-detail server call.
     */
    @FlowPreview
    override fun getDailyDetailBMIs(
        startTime: Long,
        endTime: Long
    ): Flow<List<AppDataPoint>> = combine(
        healthCareApi.getDailyDetailBMIs(startTime, endTime),
        fitnessHelper.observeSessionPairs(startTime, endTime)
    ) { bmiHistory, activityLogs ->
        fitnessMapper.toBmiDataPoints(bmiHistory, activityLogs)
    }

    @FlowPreview
    override fun getDailyDetailSleepTimes(
        startTime: Long,
        endTime: Long
    ): Flow<List<AppDataPoint>> = healthCareApi.getDailyDetailSleepTimes(startTime, endTime).flatMapConcat {
        toDataPoints(it, "sleep_time")
    }

    /**
     * Updates go to the server only; callers must re-read to see the change.
     */
    override fun updateHeight(
        id: String,
        registerTime: Long,
        value: Float
    ): Flow<Unit> = healthCareApi.updateHeight(id, UpdateHeightRequest(registerTime, value))

    override fun updateWeight(
        id: String,
        registerTime: Long,
        value: Float
    ): Flow<Unit> = healthCareApi.updateWeight(id, UpdateWeightRequest(registerTime, value))

    /**
     * The parameter order differs from the request, and id is passed first to the API.
     */
    override fun updateSleepTime(
        asleepTime: Long,
        wakeUpTime: Long,
        id: String
    ): Flow<Unit> = healthCareApi.updateSleepTime(id, UpdateSleepTimesRequest(asleepTime, wakeUpTime))

    override fun addHeight(
        recordedTime: Long,
        height: Float
    ): Flow<Unit> = healthCareApi.createHeight(CreateHeightRequest(recordedTime, height))

    override fun addWeight(
        recordedTime: Long,
        weight: Float
    ): Flow<Unit> = healthCareApi.createWeight(CreateWeightRequest(recordedTime, weight))

    /**
     * asleepTime and wakeupTime go into the request unchanged and unchecked.
     */
    override fun addSleepTime(
        asleepTime: Long,
        wakeupTime: Long
    ): Flow<Unit> =
        healthCareApi.createSleepTime(CreateSleepTimeRequest(asleepTime, wakeupTime))

    /**
     * Deletion is by server id alone.
     */
    override fun deleteHeight(id: String): Flow<Unit> = healthCareApi.deleteHeight(id)

    override fun deleteWeight(id: String): Flow<Unit> = healthCareApi.deleteWeight(id)

    override fun deleteSleepTime(id: String): Flow<Unit> = healthCareApi.deleteSleepTime(id)

    /**
     * A null Duration turns a category off, and so does one whose startTime or endTime is null.
     * Its branch is skipped on every pass.
     */
    override fun getDataTop(
        timezone: String,
        interval: Long,
        height: Duration?,
        weight: Duration?,
        fatPercentage: Duration?,
        sleepTime: Duration?
    ): Flow<Pair<String, List<AppDataPoint>>> {
        // Each server response runs its own polling loop inside transform, and that loop ends only
        // on cancellation or when interval is zero or less.
        return healthCareApi.getDataTop(timezone)
            .transform<GetDataTopResponse, Pair<String, List<AppDataPoint>>> { dataTop ->
                val heightStartTime = height?.startTime
                // Start times are fixed vals while end times are vars, so each later pass covers a
                // wider range from the same start.
                var heightEndTime = height?.endTime
                val weightStartTime = weight?.startTime
                var weightEndTime = weight?.endTime
                val fatPercentageStartTime = fatPercentage?.startTime
                var fatPercentageEndTime = fatPercentage?.endTime
                val sleepTimeStartTime = sleepTime?.startTime
                var sleepTimeEndTime = sleepTime?.endTime
                do {
                    // Stops the loop once the collecting coroutine is cancelled. With no Job in
                    // the context, the loop keeps going.
                    if (!(coroutineContext[Job]?.isActive ?: true)) break
                    // emitAll collects its flow to completion before the next category starts, so
                    // the categories are emitted in the order height, weight, bmi, sleep_time.
                    if (heightStartTime != null && heightEndTime != null) {
                        val data = dataTop.height
                        val flow = fitnessMapper.toHealthcareDataPoints(data, "height")
                        // If the server reports a synced window, local data is read only from
                        // before and after it, so server points and local points do not cover the
                        // same time twice.
                        val syncStartTime = data?.syncedTime?.startTime
                        val syncEndTime = data?.syncedTime?.endTime
                        val s =
                            if (syncStartTime != null && syncEndTime != null) {
                                // Example: range 0..100 with synced window 30..60 observes
                                // counters over 0..30 and 60..100, then concatenates the two
                                // lists.
                                combine(
                                    fitnessHelper.observeCounters(heightStartTime, syncStartTime),
                                    fitnessHelper.observeCounters(syncEndTime, heightEndTime)
                                ) { before, after ->
                                    before + after
                                }
                            } else {
                                fitnessHelper.observeCounters(heightStartTime, heightEndTime)
                            }
                        // catch with an empty body ends this category on a local error without
                        // emitting anything, and the loop carries on to the next category.
                        emitAll(
                            s.map { flowList ->
                                "height" to flow + flowList
                            }.catch { }
                        )
                    }
                    if (weightStartTime != null && weightEndTime != null) {
                        val data = dataTop.weight
                        val flow = fitnessMapper.toHealthcareDataPoints(data, "weight")
                        val syncStartTime = data?.syncedTime?.startTime
                        val syncEndTime = data?.syncedTime?.endTime
                        val s =
                            if (syncStartTime != null && syncEndTime != null) {
                                // Same split as for height, but using local metrics.
                                combine(
                                    fitnessHelper.observeMetrics(weightStartTime, syncStartTime),
                                    fitnessHelper.observeMetrics(syncEndTime, weightEndTime)
                                ) { before, after ->
                                    before + after
                                }
                            } else {
                                fitnessHelper.observeMetrics(weightStartTime, weightEndTime)
                            }
                        emitAll(
                            s.map { flowList ->
                                "weight" to flow + flowList
                            }.catch { }
                        )
                    }
                    if (fatPercentageStartTime != null && fatPercentageEndTime != null) {
                        val data = dataTop.bmi
                        // Holds the server's heights as first and the server's single weight,
                        // wrapped in a list, as second. Either one becomes empty when the server
                        // omitted it.
                        val previewFlow = Pair(
                            data?.height?.let { height ->
                                fitnessMapper.toDataPoints("height", height)
                            } ?: emptyList(),
                            data?.weight?.let { weight ->
                                fitnessMapper.toDataPoints("weight", listOf(weight))
                            } ?: emptyList())
                        emitAll(
                            fitnessHelper.observeMetrics(fatPercentageStartTime, fatPercentageEndTime)
                                .map { flowList ->
                                    if (flowList.isEmpty()) previewFlow.second else flowList
                                }
                                .catch { }
                                .flatMapConcat { weights ->
                                    flowOf(
                                        "bmi" to fitnessMapper.calculateBmis(
                                            fatPercentageStartTime,
                                            previewFlow.first,
                                            weights
                                        )
                                    )
                                }
                        )
                    }
                    if (sleepTimeStartTime != null && sleepTimeEndTime != null) {
                        val data = dataTop.sleepTime
                        val flow = fitnessMapper.toHealthcareDataPoints(data, "sleep_time")
                        val syncStartTime = data?.syncedTime?.startTime
                        val syncEndTime = data?.syncedTime?.endTime
                        val s =
                            if (syncStartTime != null && syncEndTime != null) {
                                // Same split as for height, but using local records.
                                combine(
                                    fitnessHelper.observeRecords(sleepTimeStartTime, syncStartTime),
                                    fitnessHelper.observeRecords(syncEndTime, sleepTimeEndTime)
                                ) { before, after ->
                                    before + after
                                }
                            } else {
                                fitnessHelper.observeRecords(sleepTimeStartTime, sleepTimeEndTime)
                            }
                        emitAll(
                            s.map { flowList ->
                                "sleep_time" to flow + flowList
                            }.catch { }
                        )
                    }
                    // When interval is zero or negative, the loop makes exactly one pass per
                    // server response.
                    if (interval <= 0L) break
                    // delay takes milliseconds, while the end times grow by interval / 1000 using
                    // integer division. With interval 1500 the wait is 1.5 s and each end grows by
                    // 1, and with interval 500 the ends do not move.
                    delay(interval)
                    // only the end of each range moves forward, by the waited interval in seconds
                    heightEndTime =
                        heightEndTime?.plus(interval / 1000)
                    weightEndTime =
                        weightEndTime?.plus(interval / 1000)
                    fatPercentageEndTime =
                        fatPercentageEndTime?.plus(interval / 1000)
                    sleepTimeEndTime =
                        sleepTimeEndTime?.plus(interval / 1000)
                } while (true)
            }
            .distinctUntilChanged()
    }

    /**
     * Turns one detail response into a flow. The server values are mapped first and become the
     * receiver of run, and local lists are then appended for each sync window.
     */
    private fun toDataPoints(
        response: GetDataDetailResponse,
        dataType: String
    ): Flow<List<AppDataPoint>> = fitnessMapper.toDataPoints(dataType, response.values).run {
        val flows =
            response.options?.syncTimes?.mapNotNull {
                val startTime = it.startTime
                val endTime = it.endTime
                if (startTime != null && endTime != null) {
                    when (dataType) {
                        "height" -> fitnessHelper.observeSamples(startTime, endTime)
                        "weight" -> fitnessHelper.observePings(startTime, endTime)
                        "fat_percentage" -> fitnessHelper.observeLogs(startTime, endTime)
                        "activity_duration" -> fitnessHelper.observeEvents(startTime, endTime)
                        "sleep_time" -> fitnessHelper.observeRecords(startTime, endTime)
                        "heart_rate" -> fitnessHelper.observeSummaries(startTime, endTime)
                        "blood_pressure" -> fitnessHelper.observeAlerts(startTime, endTime)
                        else -> null
                    }
                } else null
            }
        // Example: syncTimes [1..5, null..9, 10..20] with "height" gives two sample flows, and
        // each emission is the server list + samples(1..5) + samples(10..20). combine waits until
        // every flow has emitted once.
        if (!flows.isNullOrEmpty()) {
            combine(
                flows
            ) { flowList ->
                ((this)
                        + (flowList as Array<List<AppDataPoint>>).toList().flatten())
            }
        } else {
            // With no usable sync windows, only the server list is wrapped.
            singleValueFlow(this)
        }
    }
}
