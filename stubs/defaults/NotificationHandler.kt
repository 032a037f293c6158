// Stand-in for the KARTE push SDK's notification handler (the SDK and its push server are not
// served here): it shows nothing and reports the message as not shown, so the caller falls back
// to its own notification.
package defaults

import android.content.Context
import android.content.Intent

class NotificationHandler(val context: Context, val data: Map<String, String>) {
    companion object {
        fun showNotification(handler: NotificationHandler, defaultIntent: Intent?): Boolean = false
    }
}
