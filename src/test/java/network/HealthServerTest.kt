package network

import api.request.CreateNonceRequest
import api.request.LoginUserRequest
import api.response.LoginUserResponse
import app.auth.AuthTokenInterceptor
import app.banners.HealthDataRepository
import app.crash.CrashlyticsHelper
import app.data.repo.DataRepository
import app.error.ApiError
import app.errors.ErrorMapper
import app.health.model.AppDataPoint
import app.prefs.SessionController
import app.session.AuthHelper
import app.viewdata.FitnessDataMapper
import healthserver.HealthServer
import installation.id.FirebaseInstallationsHelper
import java.lang.reflect.Proxy
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import net.dorveza.Redirect
import network2.HttpException2
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's Retrofit, pointed by the health.api.url setting at the health-server stand-in: the
 * login exchange gives a JWT that the app's interceptor sends, records round-trip and the BMI is
 * computed from them; a missing or expired JWT ends in the forced-logout error.
 */
@OptIn(FlowPreview::class)
@RunWith(RobolectricTestRunner::class)
class HealthServerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val crashReporter = object : CrashlyticsHelper {
        override fun recordNetworkError(throwable: HttpException2) = Unit
        override fun recordFitnessError(exception: Exception, fitnessDataType: String) = Unit
    }

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun startServer(tokenLifetimeSeconds: Long = 3600) {
        System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start(tokenLifetimeSeconds = tokenLifetimeSeconds).toString())
    }

    @After
    fun stopServer() {
        HealthServer.stop()
        System.clearProperty(HealthServer.URL_PROPERTY)
    }

    private fun api(vararg interceptors: Interceptor): HealthCareApi =
        RetrofitProvider(context, ErrorMapper(context, crashReporter))
            .apply { this.interceptors += interceptors }.createRetrofit().create(HealthCareApi::class.java)

    private suspend fun login(api: HealthCareApi): LoginUserResponse {
        val nonce = api.createNonce(CreateNonceRequest("installation-1")).first().nonce!!
        return api.loginUser(LoginUserRequest("installation-1", "account-token", "user@example.com", nonce)).first()
    }

    @Test
    fun signedInUserRecordsWeightsAndAHeightAndReadsTheirBmi() = runBlocking {
        startServer()
        val open = api()
        val login = login(open)
        val session = fake<SessionController> { name ->
            when (name) { "getJwtToken" -> login.accessToken; "getDurationMs" -> login.expiresAt!! * 1000; else -> error(name) }
        }
        val api = api(AuthTokenInterceptor(open, session, fake<AuthHelper> { error(it) }, fake<FirebaseInstallationsHelper> { error(it) }))

        val me = api.getCurrentUserInfo().first()
        assertEquals(login.id to "user@example.com", me.id to me.email)

        val local = fake<DataRepository> { name ->
            if (name == "observeSessionPairs") flowOf(emptyList<AppDataPoint>() to emptyList<AppDataPoint>()) else error(name)
        }
        val records = HealthDataRepository(api, local, FitnessDataMapper)
        // A 170 cm height on the second day, 80 kg on the first day (before it) and 65 kg on the third.
        records.addHeight(100_000, 170f).first()
        records.addWeight(10_000, 80f).first()
        records.addWeight(200_000, 65f).first()

        val computed = api.getBMIs(0, 300_000, "UTC").first()
        assertEquals(listOf(200_000L), computed.values!!.map { it.registerTime })
        assertEquals(65f / (1.7f * 1.7f), computed.values.single().value!!, 1e-3f)
        val shown = records.getBMIs(0, 300_000, "UTC").first()
        assertEquals(65f / (1.7f * 1.7f), shown.single().values["FIELD_BMI"] as Float, 1e-3f)
    }

    @Test
    fun missingOrExpiredTokenEndsInTheForcedLogoutError() = runBlocking {
        startServer(tokenLifetimeSeconds = 0)
        val open = api()
        val expired = login(open).accessToken
        val bearer = Interceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $expired").build()) }
        val forcedLogout = ApiError.CodedError(401, Redirect(3, null))

        assertEquals(forcedLogout, runCatching { open.getCurrentUserInfo().first() }.exceptionOrNull())
        assertEquals(forcedLogout, runCatching { api(bearer).getCurrentUserInfo().first() }.exceptionOrNull())
    }
}
