package fitness3

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.data.repo.DataRepository
import app.flow2.DateUtils2
import app.heartrate.FetchHourlyDataAction
import app.main.state.FitnessResultsHandler
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataType
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import y7.Task
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit

/**
 * Every read returns without calling its callback when checkPermissions fails, so callers must not
 * wait on a result that never comes.
 */
class FitnessDataSource(private val fitnessHelper: DataRepository) : FitnessHelper {

    /**
     * Registers each data type with 0, and an empty list gives options with no types. The same
     * list also goes into the request.
     */
    private fun buildOptions(dataTypes: List<DataType>): c7.b_2 {
        val builder = c7.b_2.a_2()
        for (dataType in dataTypes) {
            builder.a(dataType, 0)
        }
        return c7.b_2(builder)
    }

    override fun readRange(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<*>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        // Both ends are epoch seconds, matching the TimeUnit.SECONDS passed to the builder.
        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start)
        val options = buildOptions(dataTypes)

        val requestBuilder = e7.a_2.a_3()
        requestBuilder.f(startTime, endTime, TimeUnit.SECONDS)
        for (dataType in dataTypes) requestBuilder.e(dataType)
        requestBuilder.k = 1

        val request = requestBuilder.d()

        c7.a_2.a(activity, getSignInAccount(activity, options)).e(request)
            .c(RangeReadCompleteListener(onComplete))
    }

    /**
     * Synchronized so concurrent reads on this instance look up the sign-in account one at a time.
     */
    @Synchronized
    override fun getSignInAccount(activity: Context, options: c7.b_2): GoogleSignInAccount {
        return fitnessHelper.getSignInAccount(activity, options)
    }

    override fun checkPermissions(activity: Activity): Boolean {
        // Activity recognition is a runtime permission only from API 29 (Q), so older versions
        // count it as granted.
        val activityReq = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            f1.a_2.a(activity, android.Manifest.permission.ACTIVITY_RECOGNITION) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else true

        // Fine location is required on every API level.
        val locationReq = f1.a_2.a(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED

        return activityReq && locationReq
    }

    override fun readToday(
        activity: MainActivity,
        dataTypes: List<DataType>,
        onComplete: (Task<*>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        // One reading of now keeps both ends consistent. At 14:30 the window is 00:00 to 14:30
        // today.
        val now = LocalDateTime.now()
        val midnight = now.with(LocalTime.MIN)
        val endTime = DateUtils2.toEpochSeconds(now)
        val startTime = DateUtils2.toEpochSeconds(midnight)
        val options = buildOptions(dataTypes)

        val requestBuilder = e7.a_2.a_3()
        requestBuilder.f(startTime, endTime, TimeUnit.SECONDS)
        requestBuilder.c(1, TimeUnit.DAYS)
        for (dataType in dataTypes) requestBuilder.e(dataType)

        val request = requestBuilder.d()

        c7.a_2.a(activity, getSignInAccount(activity, options)).e(request)
            .c(TodayCompleteListener(onComplete))
    }

    override fun readSessions(
        activity: MainActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: FitnessResultsHandler
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        // A start at or before the epoch becomes 1, so -3600 is sent as 1.
        val startTime = DateUtils2.toEpochSeconds(start).let { if (it <= 0) 1L else it }
        val options = buildOptions(dataTypes)

        val requestBuilder = e7.b_2.a_2()
        // This builder takes milliseconds, so 1 s becomes 1000 ms.
        requestBuilder.a = startTime.let { TimeUnit.SECONDS.toMillis(it) }
        requestBuilder.b = endTime.let { TimeUnit.SECONDS.toMillis(it) }

        requestBuilder.e = true
        // Which flags are set depends on whether DataType.g is requested, and j is set either way.
        if (dataTypes.contains(DataType.g)) {
            requestBuilder.i = true
            requestBuilder.j = true
        } else {
            requestBuilder.h = true
            requestBuilder.j = true
        }
        requestBuilder.f = true

        for (dataType in dataTypes) {
            if (dataType == null) {
                throw NullPointerException("Attempting to use a null data type")
            }
            // Each type is added once, so duplicates in dataTypes are dropped.
            val types = requestBuilder.c
            if (!types.contains(dataType)) {
                types.add(dataType)
            }
        }

        val request = requestBuilder.a()

        val account = getSignInAccount(activity, options)
        // Reads a static field so that c7.a_2 is initialized.
        c7.a_2.a
        t6.n_2.i(account)
        // Sends the session read through the client and reports the resulting task to the listener.
        val client: r6.c_2 = c7.d_2(activity, c7.f_2(activity, account))
        val apiManager: s6.d0_2 = client.h
        val call = n7.m0_2(apiManager, request)
        apiManager.b.c(0, call)
        val response = f7.c_2()
        val converter = t6.e0_2(response)
        val source = y7.i_2<f7.c_2>()
        call.b(t6.d0_2(call, source, converter))
        // onComplete is attached to the task of the source passed to the call's callback above.
        source.a.c(SessionReadCompleteListener(onComplete))
    }

    override fun readHourly(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: FetchHourlyDataAction
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start).let { if (it <= 0) 1L else it }
        val options = buildOptions(dataTypes)

        val requestBuilder = e7.a_2.a_3()
        requestBuilder.f(startTime, endTime, TimeUnit.SECONDS)
        // Passes 2 hours where the daily reads pass 1 day.
        requestBuilder.c(2, TimeUnit.HOURS)
        // Uses a() for each type, as readDailyAggregate does, rather than e().
        for (dataType in dataTypes) requestBuilder.a(dataType)

        val request = requestBuilder.d()

        c7.a_2.a(activity, getSignInAccount(activity, options)).e(request)
            .c(HourlyCompleteListener(onComplete))
    }

    override fun readBucketed(
        activity: MainActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<*>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        // Unlike readDays, a start at or before the epoch is not clamped here.
        val startTime = DateUtils2.toEpochSeconds(start)
        val options = buildOptions(dataTypes)

        val requestBuilder = e7.a_2.a_3()
        requestBuilder.f(startTime, endTime, TimeUnit.SECONDS)
        // Only a unit is given here, with no count.
        requestBuilder.b(TimeUnit.SECONDS)
        for (dataType in dataTypes) requestBuilder.e(dataType)

        val request = requestBuilder.d()

        c7.a_2.a(activity, getSignInAccount(activity, options)).e(request)
            .c(BucketedReadCompleteListener(onComplete))
    }

    override fun readDays(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<*>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start).let { if (it <= 0) 1L else it }
        val options = buildOptions(dataTypes)

        val requestBuilder = e7.a_2.a_3()
        requestBuilder.f(startTime, endTime, TimeUnit.SECONDS)
        requestBuilder.c(1, TimeUnit.DAYS)
        for (dataType in dataTypes) requestBuilder.e(dataType)

        val request = requestBuilder.d()

        c7.a_2.a(activity, getSignInAccount(activity, options)).e(request)
            .c(ReadDaysCompleteListener(onComplete))
    }

    override fun readDailyAggregate(
        activity: FragmentActivity,
        dataTypes: List<DataType>,
        start: LocalDateTime,
        end: LocalDateTime,
        onComplete: (Task<*>) -> Unit
    ) {
        if (!checkPermissions(activity)) return

        val endTime = DateUtils2.toEpochSeconds(end)
        val startTime = DateUtils2.toEpochSeconds(start).let { if (it <= 0) 1L else it }
        val options = buildOptions(dataTypes)

        val requestBuilder = e7.a_2.a_3()
        requestBuilder.f(startTime, endTime, TimeUnit.SECONDS)
        requestBuilder.c(1, TimeUnit.DAYS) // Daily chunks
        for (dataType in dataTypes) requestBuilder.a(dataType)

        val request = requestBuilder.d()

        c7.a_2.a(activity, getSignInAccount(activity, options)).e(request)
            .c(DailyAggregateCompleteListener(onComplete))
    }
}
