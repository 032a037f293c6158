package splash

import android.os.Looper
import app.auth4.AuthSession
import app.cookies.CookieLoader
import app.flow2.HealthRepositoryImpl
import app.health2.ObserveRoutineUseCase
import app.network3.ConnectivityChecker
import app.prefs.EncryptedPreferencesStore
import app.remoteconfig.SpotConsentProvider
import app.session.AuthHelper
import health.profile.PnpStatusUseCase
import iam.IamHelperImpl
import java.lang.reflect.Proxy
import jp.co.valvilio.health.android.data.remote.api.HealthCareApi
import jp.co.valvilio.health.android.presentation.ui.splash.SplashNavs
import jp.co.valvilio.health.android.presentation.ui.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The splash routing as SplashActivity joins it: the force-update check, then the start-up
 * state read by the real use case from the real repository and encrypted preference store, then
 * the signed-in start. Only the outside services are fakes: remote config (no update required)
 * and the ID SDK (its session refreshes).
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutesTest {
    private val prefs = EncryptedPreferencesStore(RuntimeEnvironment.getApplication())

    @Test
    fun firstStartGoesToTheTutorial() {
        assertEquals(SplashNavs.EXPLORE_APP_SCREEN, route())
    }

    @Test
    fun signedInWithARegisteredProfileGoesToMain() {
        prefs.setEnabled(true) // tutorial shown
        prefs.setJwtToken("login-jwt") // signed in
        prefs.setStarted(true) // profile registered
        assertEquals(SplashNavs.MAIN_SCREEN, route())
    }

    private fun route(): Int? {
        val api = fake<HealthCareApi> { throw UnsupportedOperationException(it) }
        val repository = HealthRepositoryImpl(api, api, prefs, CookieLoader())
        val session = fake<AuthSession> { throw UnsupportedOperationException(it) }
        val viewModel = SplashViewModel(
            ObserveRoutineUseCase(repository, Dispatchers.Unconfined),
            PnpStatusUseCase(repository, fake { throw UnsupportedOperationException(it) }, Dispatchers.Unconfined),
            fake<SpotConsentProvider> { name -> mapOf("checkConsent" to true, "isEnabled" to false, "getValue" to "", "getFlag" to false)[name] },
            fake<AuthHelper> { name -> mapOf("refreshSession" to Result.success(session), "getSubject" to "user")[name] },
            object : ConnectivityChecker { override fun isNetworkAvailable() = true },
            IamHelperImpl(),
        )
        runBlocking { checkForceUpdate(viewModel) }
        shadowOf(Looper.getMainLooper()).idle()
        // SplashActivity's observer of appInfoResult starts the signed-in path
        viewModel.appInfoResult.value?.let { runBlocking { viewModel.splashInitCoroutine(it.value) } }
        return viewModel.uiState.value.redirect?.redirect
    }

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T
}
