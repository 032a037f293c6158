package app.session

import android.app.Service
import android.os.Looper
import android.webkit.CookieManager
import app.cookies.CookieLoader
import app.main.state.CookieSyncJob
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import androidx.startup.InitializationProvider
import app.auth.crypto.KeyConfig
import app.auth4.ArtifactJsonBuilder
import app.auth4.ConfigurationException
import app.auth4.ErrorException
import app.auth4.InvalidRequestException
import app.auth4.LocalIdServer
import app.auth4.PendingSession
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import r10.one.auth.Token
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity

/**
 * Sign-in through the ID SDK as the login screen uses it: the browser sign-in hands a pending
 * session back to the login activity, which saves it; the session is kept (a later start restores
 * it), grants exchange tokens, and is gone after logout.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startApp() {
        // The system runs the app's startup initializers (the ID SDK's among them) as the app starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun signInKeepsTheSessionUntilLogout() = runBlocking {
        val login = Robolectric.buildActivity(LoginRakutenActivity::class.java).get()
        val auth = SessionManager(app)

        assertTrue(auth.openLoginBrowser(login).isSuccess)
        assertTrue(auth.saveSession(pendingSessionFor(login)).isSuccess)
        assertEquals(LocalIdServer.subject, auth.getSubject())
        assertNotNull(auth.exchangeToken("healthcare", emptySet()).getOrThrow())

        // A later start (Splash) restores the stored session.
        val restarted = SessionManager(app)
        val restored = restarted.createSession().getOrThrow()
        assertEquals(LocalIdServer.subject, restarted.getSubject())

        assertTrue(restarted.revokeSession().isSuccess)
        assertNull(restarted.getSession())
        assertTrue(runCatching { restored.requestArtifacts(ArtifactJsonBuilder()) }.exceptionOrNull() is ErrorException)
        // Nothing is stored any more: the login screen opens the browser sign-in on this failure.
        assertTrue(SessionManager(app).createSession().exceptionOrNull() is InvalidRequestException)
    }

    @Test
    fun anExpiredSessionGetsNoExchangeToken() = runBlocking {
        val login = Robolectric.buildActivity(LoginRakutenActivity::class.java).get()
        val auth = SessionManager(app)
        auth.openLoginBrowser(login)
        val pending = pendingSessionFor(login)
        val expired = PendingSession(pending.request, Token(pending.refreshToken.value, System.currentTimeMillis()), pending.idToken, pending.kid)

        assertTrue(auth.saveSession(expired).isSuccess)
        assertTrue(auth.exchangeToken("healthcare", emptySet()).exceptionOrNull() is ErrorException)
    }

    @Test
    fun aSignInWhoseKeyIsGoneEndsWithAnError() = runBlocking {
        val login = Robolectric.buildActivity(LoginRakutenActivity::class.java).get()
        SessionManager(app).openLoginBrowser(login)
        KeyConfig.reset(app) // the token request finds no ephemeral key for the sign-in's kid

        assertTrue(runCatching { pendingSessionFor(login) }.exceptionOrNull()?.cause is ConfigurationException)
    }

    @Test
    fun mainScreenPutsTheLoginCookieInTheCookieStore() = runBlocking { // as MainActivity's route runs it
        val login = Robolectric.buildActivity(LoginRakutenActivity::class.java).get()
        val auth = SessionManager(app)
        auth.openLoginBrowser(login)
        auth.saveSession(pendingSessionFor(login))
        val main = Robolectric.buildActivity(MainActivity::class.java).get().apply { authHelper = auth; cookieStorage = CookieLoader() }

        assertNull(CookieManager.getInstance().getCookie("health-app.example"))
        CookieSyncJob(main).run()

        assertTrue(CookieManager.getInstance().getCookie("health-app.example").startsWith("Rz=")) // the session's RZ cookie from the ID server
    }

    /**
     * Plays the system's part: runs the activities and services that the sign-in starts until its
     * result reaches the login activity, and returns the pending session it carries.
     */
    @Suppress("DEPRECATION")
    private fun pendingSessionFor(login: LoginRakutenActivity): PendingSession {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedService?.let { intent ->
                val service = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
                Robolectric.buildService(service, intent).create().startCommand(0, 1)
            }
            shadowOf(app).nextStartedActivity?.let { intent ->
                if (intent.component?.className == AuthorizationManagementActivity::class.java.name) {
                    Robolectric.buildActivity(AuthorizationManagementActivity::class.java, intent).create()
                } else {
                    assertEquals(login::class.java.name, intent.component?.className)
                    return intent.getParcelableExtra("r10.pendingSession")
                        ?: throw AssertionError("sign-in failed", intent.getSerializableExtra("r10.error") as Throwable?)
                }
            }
            Thread.sleep(10)
        }
        throw AssertionError("the sign-in result did not arrive")
    }
}
