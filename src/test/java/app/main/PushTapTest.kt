package app.main

import android.content.Intent
import android.net.Uri
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped push notification reaches the running main screen, which starts over through the splash. */
@RunWith(RobolectricTestRunner::class)
class PushTapTest {
    @Test
    fun pushTapReroutesThroughTheSplash() {
        val main = Robolectric.buildActivity(MainActivity::class.java)
        // the notification's intent, as PushNotificationService builds it
        val tap = Intent(main.get(), MainActivity::class.java).putExtra("pnp_notification", true).setData(Uri.parse("healthapp://meal_screen"))

        main.newIntent(tap)

        assertEquals("jp.co.valvilio.health.android.presentation.ui.splash.SplashActivity", shadowOf(main.get()).nextStartedActivity.component?.className)
        assertNull(tap.data) // the push's route is dropped; the splash routes afresh
    }
}
