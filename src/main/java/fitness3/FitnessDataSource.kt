/*
 * Reads Google Fit history and session data for an activity, with one method per query shape: a
 * raw range, today, sessions, two-hour buckets, activity-type buckets, days and daily aggregates.
 * Each read method first requires the permission check to pass, converts its LocalDateTime bounds
 * to epoch seconds and builds read-only FitnessOptions for the same data types. It then fetches
 * the signed-in account through the repository with those options and sends the request through
 * the history or sessions client. The resulting task goes to a listener that hands it to the
 * caller's callback unchanged, so callers must check success and failure themselves.
 */
package fitness3

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.data.repo.DataRepository
import app.flow2.DateUtils2
import app.main.state.FitnessResultsHandler
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit

/**
 * The DataRepository held as fitnessHelper is used only to obtain the sign-in account; the class
 * keeps no other state between calls.
 */
class FitnessDataSource(private val fitnessHelper: DataRepository) : FitnessHelper {

    /**
     * Each type gets read access only, so the account is asked for exactly the scopes of the types
     * the current query reads.
     */
    private fun buildOptions(dataTypes: List<DataType>): FitnessOptions {
        val builder = FitnessOptions.builder()
        for (dataType in dataTypes) {
            builder.addDataType(dataType, FitnessOptions.ACCESS_READ)
        }
        return builder.build()
    }

    override fun readRange(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<DataReadResponse>) -> Unit
    ) {
        // When either permission is missing, the method returns without sending a request and
        // without ever calling onComplete, so a caller waiting on the callback gets nothing; every
        // read method below follows the same rule.
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start)
        val options = buildOptions(dataTypes)

        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.setTimeRange(startTime, endTime, TimeUnit.SECONDS)
        for (dataType in dataTypes) requestBuilder.read(dataType)
        // Caps this raw read at a single data point instead of returning every point in the range.
        requestBuilder.setLimit(1)

        val request = requestBuilder.build()

        // addOnCompleteListener without an executor runs the listener on the main thread once the
        // task finishes, whether it succeeded or failed.
        Fitness.getHistoryClient(activity, getSignInAccount(activity, options)).readData(request)
            .addOnCompleteListener(RangeReadCompleteListener(onComplete))
    }

    /**
     * Synchronized on this instance, so concurrent reads fetch the account one at a time; the
     * account comes straight from the repository.
     */
    @Synchronized
    override fun getSignInAccount(activity: Context, options: FitnessOptions): GoogleSignInAccount {
        return fitnessHelper.getSignInAccount(activity, options)
    }

    override fun checkPermissions(activity: Activity): Boolean {
        // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (API 29, Q), so
        // earlier versions count it as granted; fine location is always checked, and both must be
        // granted to return true.
        val activityReq = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACTIVITY_RECOGNITION) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else true

        val locationReq = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED

        return activityReq && locationReq
    }

    override fun readToday(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        onComplete: (Task<DataReadResponse>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        val now = LocalDateTime.now()
        // Truncates to the start of the current day: at 14:30, start becomes 00:00 of the same
        // day, so the single one-day bucket runs from midnight to now.
        val midnight = now.with(LocalTime.MIN)
        val endTime = DateUtils2.toEpochSeconds(now)
        val startTime = DateUtils2.toEpochSeconds(midnight)
        val options = buildOptions(dataTypes)

        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.setTimeRange(startTime, endTime, TimeUnit.SECONDS)
        requestBuilder.bucketByTime(1, TimeUnit.DAYS)
        for (dataType in dataTypes) requestBuilder.read(dataType)

        val request = requestBuilder.build()

        Fitness.getHistoryClient(activity, getSignInAccount(activity, options)).readData(request)
            .addOnCompleteListener(TodayCompleteListener(onComplete))
    }

    override fun readSessions(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: FitnessResultsHandler
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        // Starts at or before the epoch are clamped to one second, so a start that converts to 0
        // or to -3600 becomes 1; readHourly, readDays and readDailyAggregate apply the same clamp.
        val startTime = DateUtils2.toEpochSeconds(start).let { if (it <= 0) 1L else it }
        val options = buildOptions(dataTypes)

        val requestBuilder = SessionReadRequest.Builder()
        // The second values are turned back into milliseconds for this builder, so a clamped start
        // of 1 becomes 1000 ms.
        requestBuilder.setTimeInterval(TimeUnit.SECONDS.toMillis(startTime), TimeUnit.SECONDS.toMillis(endTime), TimeUnit.MILLISECONDS)

        // Includes sessions written by any app, not only by this one.
        requestBuilder.readSessionsFromAllApps()
        // Sleep sessions are read when DataType.TYPE_SLEEP_SEGMENT is requested, activity sessions otherwise.
        if (dataTypes.contains(DataType.TYPE_SLEEP_SEGMENT)) {
            requestBuilder.includeSleepSessions()
        } else {
            requestBuilder.includeActivitySessions()
        }
        // Lets the query reach data held on the Google Fit server, not only data on the device.
        requestBuilder.enableServerQueries()

        for (dataType in dataTypes) {
            // A null element coming from Java callers is rejected with a NullPointerException
            // before the request is built, so nothing is sent and onComplete is not called.
            if (dataType == null) {
                throw NullPointerException("Attempting to use a null data type")
            }
            requestBuilder.read(dataType)
        }

        val request = requestBuilder.build()

        // The account is obtained with read options for the same types the request reads, before
        // the sessions client is created.
        val account = getSignInAccount(activity, options)
        // Sends the session read through the client and reports the resulting task to the listener.
        Fitness.getSessionsClient(activity, account).readSession(request)
            .addOnCompleteListener(SessionReadCompleteListener(onComplete))
    }

    override fun readHourly(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<DataReadResponse>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start).let { if (it <= 0) 1L else it }
        val options = buildOptions(dataTypes)

        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.setTimeRange(startTime, endTime, TimeUnit.SECONDS)
        // Buckets are two hours wide despite the method name, so a range from 08:00 to 14:00 is
        // split into three buckets.
        requestBuilder.bucketByTime(2, TimeUnit.HOURS)
        // Aggregates each type, as readDailyAggregate does, rather than reading it.
        for (dataType in dataTypes) requestBuilder.aggregate(dataType)

        val request = requestBuilder.build()

        Fitness.getHistoryClient(activity, getSignInAccount(activity, options)).readData(request)
            .addOnCompleteListener(HourlyCompleteListener(onComplete))
    }

    override fun readBucketed(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<DataReadResponse>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start)
        val options = buildOptions(dataTypes)

        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.setTimeRange(startTime, endTime, TimeUnit.SECONDS)
        // Buckets by activity type, keeping activities of at least one second.
        requestBuilder.bucketByActivityType(1, TimeUnit.SECONDS)
        // Each type is read rather than aggregated within the activity-type buckets.
        for (dataType in dataTypes) requestBuilder.read(dataType)

        val request = requestBuilder.build()

        Fitness.getHistoryClient(activity, getSignInAccount(activity, options)).readData(request)
            .addOnCompleteListener(BucketedReadCompleteListener(onComplete))
    }

    override fun readDays(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<DataReadResponse>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start).let { if (it <= 0) 1L else it }
        val options = buildOptions(dataTypes)

        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.setTimeRange(startTime, endTime, TimeUnit.SECONDS)
        // Asks for one-day buckets; the types below are read rather than aggregated, unlike
        // readDailyAggregate.
        requestBuilder.bucketByTime(1, TimeUnit.DAYS)
        for (dataType in dataTypes) requestBuilder.read(dataType)

        val request = requestBuilder.build()

        Fitness.getHistoryClient(activity, getSignInAccount(activity, options)).readData(request)
            .addOnCompleteListener(ReadDaysCompleteListener(onComplete))
    }

    override fun readDailyAggregate(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<DataReadResponse>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start).let { if (it <= 0) 1L else it }
        val options = buildOptions(dataTypes)

        val requestBuilder = DataReadRequest.Builder()
        requestBuilder.setTimeRange(startTime, endTime, TimeUnit.SECONDS)
        requestBuilder.bucketByTime(1, TimeUnit.DAYS) // Daily chunks
        // Each type is aggregated per day bucket, so a range covering seven whole days yields
        // seven buckets.
        for (dataType in dataTypes) requestBuilder.aggregate(dataType)

        val request = requestBuilder.build()

        Fitness.getHistoryClient(activity, getSignInAccount(activity, options)).readData(request)
            .addOnCompleteListener(DailyAggregateCompleteListener(onComplete))
    }
}
