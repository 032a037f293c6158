/*
 * Turns Google Fit history reads into flows of AppDataPoint lists for a caller-given time range.
 * Each observe method first checks runtime permissions and, if they are missing, returns a flow
 * with no readings instead of calling the fitness API. Otherwise it builds a read adapter for one
 * data type and passes itself to that adapter as its repository or source. It then maps every
 * DataReadResponse through FitnessDataMapper with the same data type, so the mapper extracts the
 * matching fields. Bucketed types go through the shared aggregate helper, segment types through
 * DataReadFlow, and single-record reads through the limited adapter.
 */
package app.data.repo

import androidx.core.content.ContextCompat
import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.DataType.TYPE_ACTIVITY_SEGMENT
import com.google.android.gms.fitness.data.DataType.TYPE_BODY_FAT_PERCENTAGE
import com.google.android.gms.fitness.data.DataType.TYPE_HEART_RATE_BPM
import com.google.android.gms.fitness.data.DataType.TYPE_HEIGHT
import com.google.android.gms.fitness.data.DataType.TYPE_MOVE_MINUTES
import com.google.android.gms.fitness.data.DataType.TYPE_SLEEP_SEGMENT
import com.google.android.gms.fitness.data.DataType.TYPE_WEIGHT
import com.google.android.gms.fitness.data.HealthDataTypes.TYPE_BLOOD_PRESSURE
import com.google.android.gms.fitness.result.DataReadResponse
import app.errors.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.health.model.AppDataPoint
import app.viewdata.FitnessDataMapper

/**
 * The permission check runs when an observe method is called, not when its flow is collected. A
 * flow obtained before permission was granted therefore stays empty, and the method must be called
 * again after a grant. Every call builds a new adapter, so the returned flows share no read state.
 */
class FitnessDataSource(
    internal val fitnessMapper: FitnessDataMapper,
    internal val exceptionMapper: ErrorMapper,
    internal val context: Context
) : DataRepository {

    /**
     * Builds fitness options requesting read access to each of the given data types.
     */
    fun buildFitnessOptions(types: List<DataType>): FitnessOptions =
        FitnessOptions.builder().apply {
            // Each type is requested with read access only; an empty list builds options with no
            // data types.
            types.forEach { type ->
                addDataType(type, FitnessOptions.ACCESS_READ)
            }
        }.build()

    /**
     * The context argument is ignored; the account is resolved with the context given to the
     * constructor.
     */
    override fun getSignInAccount(context: Context, options: FitnessOptions): GoogleSignInAccount {
        return getGoogleAccount(options)
    }

    override fun observeSessions(
        startTime: Long,
        endTime: Long
    ): Flow<List<AppDataPoint>> {
        // Missing permissions yield a single empty list rather than no emission, so collectors and
        // combine still receive a value.
        if (!hasPermissions()) return flow { emit(emptyList()) }

        return fetchAggregatedData(
            types = listOf(TYPE_MOVE_MINUTES),
            startTime = startTime,
            endTime = endTime
        ).map { response ->
            fitnessMapper.extractBucketPoints(response, TYPE_MOVE_MINUTES)
        }
    }

    override fun observeEvents(
        startTime: Long,
        endTime: Long
    ): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) return flow { emit(emptyList()) }

        // Activity segments go through DataReadFlow and extractSessionPoints rather than the daily
        // aggregate helper used by the bucketed types.
        val adapter = DataReadFlow(
            startTime = startTime,
            endTime = endTime,
            repository = this,
            dataTypes = listOf(TYPE_ACTIVITY_SEGMENT)
        )

        return adapter.read().map { response ->
            fitnessMapper.extractSessionPoints(response, TYPE_ACTIVITY_SEGMENT)
        }
    }

    override fun observePings(startTime: Long, endTime: Long): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) return flow { emit(emptyList()) }
        return fetchAggregatedData(
            types = listOf(TYPE_WEIGHT),
            startTime = startTime,
            endTime = endTime
        ).map { response ->
            fitnessMapper.extractBucketPoints(response, TYPE_WEIGHT)
        }
    }

    override fun observeCounters(startTime: Long, endTime: Long): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) {
            // This branch returns an EmptyDataEmitter instead of the inline empty flow that the
            // other methods use.
            return EmptyDataEmitter()
        }

        // Reads at most one height record in the range
        val adapter = FitHistoryLimitedReadFlow(
            startTime = startTime,
            endTime = endTime,
            source = this,
            dataTypes = listOf(TYPE_HEIGHT),
            limit = 1
        )

        // The response is mapped with extractDataSetPoints, unlike the aggregate reads, which use
        // extractBucketPoints.
        return flow(adapter).map { response ->
            fitnessMapper.extractDataSetPoints(response, TYPE_HEIGHT)
        }
    }

    override fun observeMetrics(startTime: Long, endTime: Long): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) {
            return EmptyListEmitter()
        }

        // Reads at most one weight record in the range
        val adapter = FitHistoryLimitedReadFlow(
            startTime = startTime,
            endTime = endTime,
            source = this,
            dataTypes = listOf(TYPE_WEIGHT),
            limit = 1
        )

        return flow(adapter).map { response ->
            fitnessMapper.extractDataSetPoints(response, TYPE_WEIGHT)
        }
    }

    override fun observeLogs(startTime: Long, endTime: Long): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) return flow { emit(emptyList()) }
        return fetchAggregatedData(
            types = listOf(TYPE_BODY_FAT_PERCENTAGE),
            startTime = startTime,
            endTime = endTime
        ).map { response ->
            fitnessMapper.extractBucketPoints(response, TYPE_BODY_FAT_PERCENTAGE)
        }
    }

    override fun observeSamples(startTime: Long, endTime: Long): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) return flow { emit(emptyList()) }
        return fetchAggregatedData(
            types = listOf(TYPE_HEIGHT),
            startTime = startTime,
            endTime = endTime
        ).map { response ->
            fitnessMapper.extractBucketPoints(response, TYPE_HEIGHT)
        }
    }

    override fun observeAlerts(startTime: Long, endTime: Long): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) return flow { emit(emptyList()) }
        return fetchAggregatedData(
            types = listOf(TYPE_BLOOD_PRESSURE),
            startTime = startTime,
            endTime = endTime
        ).map { response ->
            fitnessMapper.extractBucketPoints(response, TYPE_BLOOD_PRESSURE)
        }
    }

    override fun observeRecords(startTime: Long, endTime: Long): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) return flow { emit(emptyList()) }

        // Sleep segments follow the same DataReadFlow and extractSessionPoints path as the
        // activity segments.
        val adapter = DataReadFlow(
            startTime = startTime,
            endTime = endTime,
            repository = this,
            dataTypes = listOf(TYPE_SLEEP_SEGMENT)
        )

        return adapter.read().map { response ->
            fitnessMapper.extractSessionPoints(response, TYPE_SLEEP_SEGMENT)
        }
    }

    /**
     * Pairs the heights (the latest one before the range merged with those inside it)
     * with the weights inside the range.
     */
    override fun observeSessionPairs(
        startTime: Long,
        endTime: Long
    ): Flow<Pair<List<AppDataPoint>, List<AppDataPoint>>> {
        if (!hasPermissions()) {
            // The check is repeated here, so that a missing permission yields one pair of empty
            // lists at once, without building the three inner flows.
            return flow { emit(emptyList<AppDataPoint>() to emptyList()) }
        }

        // History runs from time 0 up to startTime. For a range starting at 1000, the anchor read
        // covers 0 to 1000 and, being limited to one record, supplies a height from before the
        // range even when none was recorded inside it.
        val historyFlow = observeCounters(0, startTime)

        val sampleFlow  = observeSamples(startTime, endTime)

        val realTimeFlow = observePings(startTime, endTime)

        // combine waits until all three flows have emitted at least once. After that it re-emits
        // whenever any one of them emits, using the latest values of the other two. A single-value
        // empty fallback still lets a pair through, but a flow that never emits holds back every
        // pair.
        return combine(historyFlow, sampleFlow, realTimeFlow) { anchorPoints, samplePoints, livePoints ->
            val contextPoints = fitnessMapper.mergeAll(
                "height",
                listOf(anchorPoints, samplePoints)
            )
            // Heights come first in the pair and weight readings second.
            contextPoints to livePoints
        }
    }

    override fun observeSummaries(
        startTime: Long,
        endTime: Long
    ): Flow<List<AppDataPoint>> {
        if (!hasPermissions()) return flow { emit(emptyList()) }

        // Heart rate uses FitHistoryReadFlow with the same bucketCount as the aggregate helper,
        // instead of calling fetchAggregatedData, and is then mapped with extractBucketPoints.
        val adapter = FitHistoryReadFlow(
            startTime = startTime,
            endTime = endTime,
            bucketCount = 86400,
            source = this,
            dataTypes = listOf(
                TYPE_HEART_RATE_BPM
            )
        )

        return flow(adapter).map { response ->
            fitnessMapper.extractBucketPoints(response, TYPE_HEART_RATE_BPM)
        }
    }

    // Reads the given types aggregated into daily buckets
    private fun fetchAggregatedData(
        types: List<DataType>,
        startTime: Long,
        endTime: Long
    ): Flow<DataReadResponse> {
        // Every aggregated read shares this bucketCount, so changing it changes the bucketing for
        // all methods that call this helper.
        val adapter = AggregateReadFlow(
            startTime = startTime,
            endTime = endTime,
            bucketCount = 86400,
            repository = this,
            dataTypes = types
        )
        return adapter.read()
    }

    @Synchronized
    internal fun getGoogleAccount(options: FitnessOptions): GoogleSignInAccount {
        return GoogleSignIn.getAccountForExtension(context, options)
    }

    // Activity recognition is a runtime permission only from Android Q on
    private fun hasPermissions(): Boolean {
        // On API 28, this first clause is true without any check, so the result depends on fine
        // location alone. On API 29 or later, both permissions must be granted.
        val activity = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(context, permission.ACTIVITY_RECOGNITION) ==
                PackageManager.PERMISSION_GRANTED

        return activity && ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }
}
