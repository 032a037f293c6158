package app.push

import android.app.NotificationManager
import android.content.Intent
import app.registration.OnboardingTest
import com.valvilio.tech.mobile.push.DarkModeReceiver
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import jp.co.valvilio.health.android.presentation.utils.firebase.message.PushNotificationService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A push message handed to the app's messaging service as Play services hands it (the library's
 * handleIntent) while the app is in the background: the service posts its notification, whose tap
 * opens the main screen with the message; a message repeated under its collapse key is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingTest.App::class)
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.map { it.notification }

    /**
     * No activity of the app is started: the process is in the background, where the service posts
     * (the process's lifecycle owner is one per JVM here, and an earlier test may have left it started).
     */
    @Before
    fun inTheBackground() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
    }

    /** Each message has its own id: the library drops an id it has already handled. */
    private fun push(vararg data: Pair<String, String>, collapseKey: String? = null, to: PushNotificationService = service) =
        to.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", java.util.UUID.randomUUID().toString())
            .apply { collapseKey?.let { putExtra("collapse_key", it) }; data.forEach { (k, v) -> putExtra(k, v) } })

    @Test
    fun aPushPostsItsNotificationWhichOpensMain() {
        push("title" to "Time to walk", "message" to "You are 2,000 steps short today", "url" to "healthapp://dashboard_screen")

        val notification = posted.single()
        assertEquals("Time to walk", notification.extras.getCharSequence("android.title").toString())
        assertEquals("You are 2,000 steps short today", notification.extras.getCharSequence("android.text").toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(true to "healthapp://dashboard_screen", tap.getBooleanExtra("pnp_notification", false) to tap.getStringExtra("url"))
    }

    @Test
    fun aRichPushsReceiverGoesWithTheService() {
        val controller = Robolectric.buildService(PushNotificationService::class.java).create()
        push("rid" to "r1", "title" to "Rich", "_rich_template" to """{"banner":{"id":"template_banner_01"},"extended":{"id":"template_extended_01"}}""",
            to = controller.get())
        val registered = { shadowOf(app).registeredReceivers.count { it.broadcastReceiver is DarkModeReceiver } }
        assertEquals(1, registered())

        controller.destroy()
        assertEquals(0, registered())
    }

    @Test
    fun aMessageRepeatedUnderItsCollapseKeyIsDropped() {
        push("title" to "Weekly report", collapseKey = "weekly")
        push("title" to "Weekly report", collapseKey = "weekly")
        push("title" to "Silent", "silent_push" to "true")

        assertEquals(listOf("Weekly report"), posted.map { it.extras.getCharSequence("android.title").toString() })
    }
}
