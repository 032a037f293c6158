package push

import android.Manifest
import android.os.Looper
import app.prefs.EncryptedPreferencesStore
import app.viewmodel.BaseApplication
import com.google.firebase.FirebaseApp
import healthserver.HealthServer
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import jp.co.valvilio.health.android.presentation.utils.firebase.message.PushNotificationService
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pushserver.PushServer
import start.startSignInHost
import start.ShadowRpc
import start.signInOnLoginScreen
import start.waitFor
import startup.AppInitializer

/**
 * The main screen registers the signed-in user's device for push, once notifications are
 * allowed: the ID session's exchange token becomes the PNP access token, and the push SDK registers
 * the FCM token (issued by the device's Play services) at the push-server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushRegistrationTest.App::class, shadows = [ShadowRpc::class])
class PushRegistrationTest {

    /** MainApplication's graph and push start-up (the tests' manifest providers do not run, so Firebase is started here). */
    class App : BaseApplication() {
        override fun onCreate() {
            PushManager.instance = null // a new start of the app: the push SDK starts anew
            FirebaseApp.initializeApp(this)
            AppInitializer.initialize(this)
            PushManager.instance!!.setApiType(PushManager.PushManagerApiType.PushManagerAPITypeAPIC) // as MainApplication does
        }
    }

    companion object {
        /** The push SDK reads the server's address as the app starts, before each test. */
        @BeforeClass @JvmStatic
        fun startPushServer() { System.setProperty(PushServer.URL_PROPERTY, PushServer.start().toString()) }

        @AfterClass @JvmStatic
        fun stopPushServer() = PushServer.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        startSignInHost(app)
    }

    @After
    fun stop() = HealthServer.stop()

    @Test
    fun mainRegistersTheDeviceOnceNotificationsAreAllowed() {
        // As the app starts, the push SDK gets the FCM token, and the messaging library hands the new token to the app's messaging service
        val sdk = PushManager.instance!!.pnpPushManager
        waitFor("the FCM token") { sdk.getCurrentToken().takeIf { it.isNotEmpty() } }
        shadowOf(app).nextStartedService?.let { Robolectric.buildService(PushNotificationService::class.java, it).create().startCommand(0, 1) }
        signInOnLoginScreen(app)
        val prefs = EncryptedPreferencesStore(app)

        // Notifications not allowed: main asks for no push registration
        Robolectric.buildActivity(MainActivity::class.java).setup().apply {
            repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }.pause().stop().destroy()
        assertEquals("" to emptyList<PushServer.Device>(), prefs.getPushAccessToken() to PushServer.devices())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val device = waitFor("the registration") { PushServer.devices().singleOrNull() }
        assertEquals(sdk.getCurrentToken(), device.token) // the FCM token
        assertEquals(prefs.getPushAccessToken(), device.accessToken) // the PNP access token the exchange gave
        val recorded = waitFor("the app's record of it") { sdk.getStringPref("fcm.last_registered_token") }
        assertTrue(sdk.isAlreadyRegistered(null, device.token, recorded))
    }
}
