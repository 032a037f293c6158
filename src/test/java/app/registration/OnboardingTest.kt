package app.registration

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.auth4.LocalIdServer
import app.prefs.EncryptedPreferencesStore
import app.viewdata.UserInfoViewDataModel
import app.viewmodel.BaseApplication
import com.google.gson.JsonParser
import healthserver.HealthServer
import java.net.HttpURLConnection
import java.net.URL
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer
import start.startSignInHost
import start.waitFor
import start.signInOnLoginScreen

/**
 * The first start's screens on the app's graph, against the ID server and health server stand-ins:
 * skipping the tutorial, the login links, the login activity's sign-in exchange, the profile registration rules and their save,
 * leaving registration, the renewal of an expired login, the forced logout and the
 * preference migration at an app update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingTest.App::class)
class OnboardingTest {

    /** The application with MainApplication's graph and SDK start-up (the tests' manifest providers do not run, so Firebase is started here). */
    class App : BaseApplication() {
        override fun onCreate() {
            com.google.firebase.FirebaseApp.initializeApp(this) // as the manifest's FirebaseInitProvider does
            AppInitializer.initialize(this) // the push and A/B-testing SDKs, as MainApplication starts them
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = EncryptedPreferencesStore(app)

    @Before
    fun start() {
        startSignInHost(app)
    }

    @After
    fun stop() = HealthServer.stop()

    @Test
    fun skippingTheTutorialRemembersItAndOpensLogin() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()

        tap(tutorial.findViewById(R.id.button_skip))

        waitFor("the login screen") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == LoginRakutenActivity::class.java.name } }
        assertTrue(prefs.isSampled()) // IS_TUTORIAL_SCREEN_DISPLAYED: the next start skips the tutorial
    }

    @Test
    fun theLoginLinksOpenTheirPages() {
        val text = Robolectric.buildActivity(LoginRakutenActivity::class.java).setup().get().findViewById<TextView>(R.id.text_description)
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }

        val opened = links.map { it.onClick(text); shadowOf(app).nextStartedActivity }

        assertEquals(List(3) { Intent.ACTION_VIEW }, opened.map { it.action }) // terms, privacy policy, special provisions
        assertTrue(opened.all { it.data!!.scheme == "https" })
    }

    @Test
    fun signInExchangesTheIdTokenForTheServersUser() {
        val registration = signIn()

        // nonce, users and users/me ran: the user has no profile yet, so registration opens with it
        val user = registration.getParcelableExtra<UserInfoViewDataModel>("KEY_USER_INFO")!!
        assertEquals(LocalIdServer.EMAIL, user.email)
        assertEquals(user.id, prefs.getLabel())
        assertEquals(LocalIdServer.EMAIL, serverProfile()["email"].asString) // the stored JWT is the server's
    }

    @Test
    fun registrationChecksTheFormAndSavesTheProfile() {
        val form = Robolectric.buildActivity(ProfileRegistrationActivity::class.java, signIn()).setup().get().binding

        tap(form.buttonRegister)
        assertEquals(List(5) { View.VISIBLE }, listOf(form.groupNicknameError, form.groupHeightError, form.groupWeightError,
            form.textDailyExerciseError, form.textPurposeOfUseError).map { it.visibility })

        form.editTextHeight.requestFocus(); setPicker() // 170.0 cm
        form.editTextWeight.requestFocus(); setPicker() // 64.0 kg
        form.buttonDailyExerciseOften.performClick()
        form.buttonPurposeOfUseSleepQuality.performClick()
        // 11 graphemes (22 chars: e + combining acute accent) are refused; 10 are taken
        form.editTextNickname.setText("e\u0301".repeat(11))
        tap(form.buttonRegister)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(form.groupNicknameError, form.groupHeightError, form.groupWeightError).map { it.visibility })
        assertNull(serverProfile()["name"])

        form.editTextNickname.setText("e\u0301".repeat(10))
        tap(form.buttonRegister)
        waitFor("the Google Fit screen") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ConnectGoogleFitActivity::class.java.name } }
        val saved = serverProfile()
        assertEquals(listOf("e\u0301".repeat(10), "170.0", "64.0", "often", "sleep_quality"),
            listOf("name", "height", "weight", "daily_pattern", "purpose_of_use").map { saved[it].asString })
        assertEquals(true, prefs.isStarted()) // profile registered: the next start goes to main
    }

    @Test
    fun leavingRegistrationLogsOut() {
        val screen = Robolectric.buildActivity(ProfileRegistrationActivity::class.java, signIn()).setup().get()

        screen.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the login screen") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == LoginRakutenActivity::class.java.name } }
        assertEquals("" to "", prefs.getJwtToken() to prefs.getLabel()) // the server's JWT and user id are gone
        assertNull(screen.authHelper.getSession()) // and the ID session is revoked
    }

    @Test
    fun anExpiredLoginIsRenewedBeforeTheRequest() {
        signIn()
        prefs.setDurationMs(0) // the server's JWT has expired

        val me = offMain { (app as BaseApplication).component.authenticatedApi.get().getCurrentUserInfo().first() }

        assertEquals(LocalIdServer.EMAIL, me.email) // sent with a JWT renewed through nonce + login
        assertTrue(prefs.getDurationMs() > System.currentTimeMillis())
    }

    @Test
    fun anUnauthorisedCallOnAnyScreenReturnsToLogin() {
        val screen = Robolectric.buildActivity(ProfileRegistrationActivity::class.java, signIn()).setup().get()
        offMain { screen.authHelper.revokeSession() } // the ID session is gone, so the JWT cannot be renewed
        prefs.setJwtToken("not-the-servers-jwt")

        offMain { runCatching { screen.viewModel.getCurrentUserInfoUseCase(null).first() } } // 401

        val login = waitFor("the login screen") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == LoginRakutenActivity::class.java.name } }
        assertTrue(login.getBooleanExtra("IS_FORCE_LOGOUT_NEEDED", false))
    }

    @Test
    fun anAppUpdateMovesThePlainPreferencesIntoTheEncryptedStore() {
        prefs.getPlainPreferences().edit().putString("KEY_JWT_TOKEN", "jwt-of-the-old-version").putBoolean("IS_TUTORIAL_SCREEN_DISPLAYED", true).commit()

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))

        waitFor("the migration") { prefs.getPlainPreferences().all.isEmpty().takeIf { it } }
        assertEquals("jwt-of-the-old-version" to true, prefs.getJwtToken() to prefs.isSampled())
    }

    private fun signIn(): Intent = signInOnLoginScreen(app)

    /** A tap, and the time until the next (the screen takes one click per 500 ms, timed off the main thread). */
    private fun tap(view: View) {
        view.performClick()
        repeat(12) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
    }

    private fun setPicker() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** GET /v1/users/me on the health server with the JWT the app stored. */
    private fun serverProfile() = (URL(System.getProperty(HealthServer.URL_PROPERTY) + "v1/users/me").openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer ${prefs.getJwtToken()}")
        JsonParser.parseReader(inputStream.reader()).asJsonObject
    }

    /** Runs [work] off the main thread (it may need the main looper, which this thread runs) and returns its result. */
    private fun <T> offMain(work: suspend () -> T): T {
        val result = java.util.concurrent.CompletableFuture.supplyAsync { runBlocking { runCatching { work() } } }
        return waitFor("the call") { result.getNow(null) }.getOrThrow()
    }

}
