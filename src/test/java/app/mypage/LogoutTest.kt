package app.mypage

import android.app.Service
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import app.auth4.InvalidRequestException
import app.prefs.EncryptedPreferencesStore
import app.registration.OnboardingTest
import app.session.SessionManager
import com.google.android.gms.tasks.Tasks
import healthserver.HealthServer
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import kotlinx.coroutines.runBlocking
import mypage.MyPageFragment
import mypage.SignInResultListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity

/**
 * My page's logout (J107) after the Google sign-out succeeded: the ID session is revoked, the
 * server's JWT and the user's preferences are cleared, and my page is told to go to the login
 * screen (redirect 3); a later sign-in starts afresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingTest.App::class)
class LogoutTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = EncryptedPreferencesStore(app)

    @Before
    fun start() {
        System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start().toString())
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
    }

    @After
    fun stop() = HealthServer.stop()

    @Test
    fun logoutRevokesTheSessionAndClearsTheUsersData() {
        signIn()
        val myPage = MyPageFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).create().get()
            .supportFragmentManager.beginTransaction().add(myPage, "MyPageFragment").commitNow()
        val viewModel = myPage.getViewModel()

        SignInResultListener(myPage).onComplete(Tasks.forResult(null))

        assertEquals(3, waitFor("the logout") { viewModel.myPageState.value.redirect }.redirect)
        assertEquals("" to "", prefs.getName() to prefs.getLabel())
        assertNull(viewModel.authHelper.getSession())
        assertTrue(runBlocking { SessionManager(app).createSession() }.exceptionOrNull() is InvalidRequestException)
    }

    /** Signs in on the login screen, playing the system's part of the browser sign-in, until registration opens. */
    private fun signIn() {
        val login = Robolectric.buildActivity(LoginRakutenActivity::class.java).setup()
        login.get().findViewById<View>(R.id.button_login_rakuten).performClick()
        val result = waitFor("the sign-in result") {
            shadowOf(app).nextStartedService?.let { Robolectric.buildService(Class.forName(it.component!!.className).asSubclass(Service::class.java), it).create().startCommand(0, 1) }
            shadowOf(app).nextStartedActivity?.let { intent ->
                if (intent.component?.className == AuthorizationManagementActivity::class.java.name) {
                    Robolectric.buildActivity(AuthorizationManagementActivity::class.java, intent).create(); null
                } else intent.takeIf { it.component?.className == LoginRakutenActivity::class.java.name }
            }
        }
        login.newIntent(result)
        waitFor("registration") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProfileRegistrationActivity::class.java.name } }
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("$what did not happen")
    }
}
