/*
 * Forwards system clock-change and time-zone-change broadcasts to a TimeChangeListener, passing
 * along the received Intent.
 */
package app.time.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TimeChangeReceiver(private val listener: TimeChangeListener) : BroadcastReceiver() {
    interface TimeChangeListener {
        fun onTimeSet(intent: Intent?)
        fun onTimeZoneChanged(intent: Intent?)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or action returns early; any action other than these two falls through the
        // when and is ignored.
        when(intent?.action ?: return) {
            Intent.ACTION_TIME_CHANGED -> listener.onTimeSet(intent)
            Intent.ACTION_TIMEZONE_CHANGED -> listener.onTimeZoneChanged(intent)
        }
    }
}
