package app.mypage

import androidx.fragment.app.FragmentActivity
import app.auth4.InvalidRequestException
import app.prefs.EncryptedPreferencesStore
import app.registration.OnboardingTest
import app.session.SessionManager
import com.google.android.gms.tasks.Tasks
import healthserver.HealthServer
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
import start.startSignInHost
import start.waitFor
import start.signInOnLoginScreen

/**
 * My page's logout after the Google sign-out succeeded: the ID session is revoked, the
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
        startSignInHost(app)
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
        assertEquals("" to "", prefs.getJwtToken() to prefs.getLabel())
        assertNull(viewModel.authHelper.getSession())
        assertTrue(runBlocking { SessionManager(app).createSession() }.exceptionOrNull() is InvalidRequestException)
    }

    private fun signIn() { signInOnLoginScreen(app) }

}
