package app.time

import android.content.Intent
import app.time.receiver.TimeChangeReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.IntentFilter
import android.os.Looper

/** The device's clock and time-zone broadcasts reach the main screen's listener; other actions do not. */
@RunWith(RobolectricTestRunner::class)
class TimeChangeReceiverTest {
    @Test
    fun clockAndTimeZoneChangesReachTheListener() {
        val heard = mutableListOf<String>()
        val receiver = TimeChangeReceiver(object : TimeChangeReceiver.TimeChangeListener {
            override fun onTimeSet(intent: Intent?) { heard += "time" }
            override fun onTimeZoneChanged(intent: Intent?) { heard += "zone" }
        })
        val app = RuntimeEnvironment.getApplication()
        // as MainActivity registers it
        app.registerReceiver(receiver, IntentFilter().apply { addAction(Intent.ACTION_TIME_CHANGED); addAction(Intent.ACTION_TIMEZONE_CHANGED) })
        listOf(Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED).forEach { app.sendBroadcast(Intent(it)) }
        receiver.onReceive(app, Intent(Intent.ACTION_DATE_CHANGED)) // an action it does not handle is ignored
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("zone", "time"), heard)
    }
}
