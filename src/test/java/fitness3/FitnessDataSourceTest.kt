package fitness3

import android.Manifest
import androidx.fragment.app.FragmentActivity
import android.os.Looper
import app.data.repo.DataRepository
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HistoryStore
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Reading Google Fit through the app's reader: the read goes out with the account the repository
 * gives for the requested types, and the caller's callback gets the finished Fit task.
 */
@RunWith(RobolectricTestRunner::class)
class FitnessDataSourceTest {

    private val email = "reader@example.com"
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The repository gives the signed-in Google account; it holds the scopes of the requested
     * options only when [grant] is set.
     */
    private fun reader(grant: Boolean) = FitnessDataSource(
        Proxy.newProxyInstance(DataRepository::class.java.classLoader, arrayOf(DataRepository::class.java)) { _, method, args ->
            if (method.name != "getSignInAccount") throw UnsupportedOperationException(method.name)
            val scopes = if (grant) (args[1] as FitnessOptions).impliedScopes!!.toSet() else emptySet()
            GoogleSignInAccount.zaa("1", null, email, null, null, null, null, Long.MAX_VALUE / 1000, "1", scopes)
        } as DataRepository
    )

    private fun epoch(time: LocalDateTime) = time.atZone(ZoneId.systemDefault()).toEpochSecond()

    private fun readWeight(reader: FitnessDataSource): Task<DataReadResponse>? {
        val source = DataSource.Builder().setDataType(DataType.TYPE_WEIGHT).setType(DataSource.TYPE_RAW)
            .setAppPackageName("scale.app").build()
        HistoryStore.forAccount(email).insert(DataSet.builder(source)
            .add(DataPoint.builder(source).setTimestamp(epoch(LocalDateTime.of(2024, 3, 1, 8, 0)), TimeUnit.SECONDS)
                .setField(Field.FIELD_WEIGHT, 60.5f).build())
            .add(DataPoint.builder(source).setTimestamp(epoch(LocalDateTime.of(2024, 3, 2, 8, 0)), TimeUnit.SECONDS)
                .setField(Field.FIELD_WEIGHT, 61f).build())
            .build())
        var result: Task<DataReadResponse>? = null
        reader.readRange(activity, listOf(DataType.TYPE_WEIGHT),
            LocalDateTime.of(2024, 3, 1, 0, 0), LocalDateTime.of(2024, 3, 31, 0, 0)) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    private fun grantRuntimePermissions() =
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)

    @Test
    fun rangeReadGivesTheLatestPointOfTheRange() {
        grantRuntimePermissions()
        val points = readWeight(reader(grant = true))!!.result.getDataSet(DataType.TYPE_WEIGHT).dataPoints
        assertEquals(1, points.size)
        assertEquals(61f, points[0].getValue(Field.FIELD_WEIGHT).asFloat())
    }

    @Test
    fun readWithoutTheFitScopesFailsWithSignInRequired() {
        grantRuntimePermissions()
        val task = readWeight(reader(grant = false))!!
        assertFalse(task.isSuccessful)
        assertEquals(CommonStatusCodes.SIGN_IN_REQUIRED, (task.exception as ApiException).statusCode)
    }

    @Test
    fun readWithoutRuntimePermissionsNeverCallsBack() {
        assertNull(readWeight(reader(grant = true)))
    }
}
