/*
 * Maps known broadcast actions to analytics events and keeps login state in ExternalInfoStore.
 * Each action string selects one branch: discover actions track events with optional prApp and
 * prStoreUrl data, user actions update stored login fields before any tracking, and push actions
 * track only when buildTrackingKey yields a key. Unrecognized actions, and intents without an
 * action, do nothing.
 */
package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import util.ColorParser
import com.valvilio.tech.mobile.analytics.Event

@Deprecated(message = "Support for LocalBroadcastManager will be removed. Apps should use" +
        " {@link Event} instead")
internal class LocalBroadcastReceiver(
    private val cache: ExternalInfoStore
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // A null action returns before any branch runs, so no event is tracked and no preference
        // is written.
        val action = intent.action ?: return
        when (action) {
            "com.valvilio.esd.sdk.events.discover.visitpage" -> {
                Event("_rem_discover_discoverpage_visit", null).track()
            }
            "com.valvilio.esd.sdk.events.discover.showmorepreview" -> {
                Event("_rem_discover_discoverpreview_showmore", null).track()
            }
            "com.valvilio.esd.sdk.events.discover.visitpreview" -> {
                Event("_rem_discover_discoverpreview_visit", null).track()
            }
            "com.valvilio.esd.sdk.events.user.login" -> {
                // Preferences are written with apply, so the event below is tracked without
                // waiting for the write to reach disk.
                cache.edit().editor
                    .putBoolean("isLoggedIn", true)
                    .putString("loginMethod", intent.getStringExtra("loginMethod"))
                    .apply()
                Event("_rem_login", null).track()
            }
            "com.valvilio.esd.sdk.events.user.logout" -> {
                // Logout clears the login method and both stored IDs in one edit, keeping only the
                // logout method from the intent.
                cache.edit().editor
                    .putBoolean("isLoggedIn", false)
                    .putString("loginMethod", null)
                    .putString("logoutMethod", intent.getStringExtra("logoutMethod"))
                    .putString("broadcastedUserId", null)
                    .putString("easyId", null)
                    .apply()
                Event("_rem_logout", null).track()
            }
            "com.valvilio.esd.sdk.events.user.easyid" -> {
                // The received ID is stored as broadcastedUserId while easyId is cleared; this
                // action tracks no event.
                val easyId = intent.getStringExtra("easyid")
                cache.edit().editor
                    .putString("broadcastedUserId", easyId)
                    .putString("easyId", null)
                    .apply()
            }
            "com.valvilio.esd.sdk.events.push.received" -> {
                // No event is sent when no tracking key can be built; push_request_id is added
                // only when it is present and non-empty.
                buildTrackingKey(intent)?.let { trackingKey ->
                    Event("_rem_push_received", hashMapOf(PUSH_TRACKING_KEY to trackingKey)
                        .apply {
                            if (intent.hasExtra("push_request_id")
                                && !intent.getStringExtra("push_request_id").isNullOrEmpty()) {
                                this[PUSH_REQUEST_ID] = intent.getStringExtra("push_request_id")
                                    .toString()
                            }
                        }
                    ).track()
                }
            }
            "com.valvilio.esd.sdk.events.push.notify" -> {
                buildTrackingKey(intent)?.let { trackingKey ->
                    Event("_rem_push_notify", mapOf(PUSH_TRACKING_KEY to trackingKey)).track()
                }
            }
            "com.valvilio.esd.sdk.events.discover.redirectpage" -> {
                // Each key is added only if its extra exists; an extra present with a null value
                // is stored as an empty string.
                val data = hashMapOf<String, String>()
                if (intent.hasExtra("prApp")) {
                    data["prApp"] =
                        intent.getStringExtra("prApp")?: ""
                }
                if (intent.hasExtra("prStoreUrl")) {
                    data["prStoreUrl"] =
                        intent.getStringExtra("prStoreUrl")?: ""
                }
                Event("_rem_discover_discoverpage_redirect", data).track()
            }
            "com.valvilio.esd.sdk.events.discover.tappage" -> {
                val data = hashMapOf<String, String>()
                if (intent.hasExtra("prApp")) {
                    data["prApp"] =
                        intent.getStringExtra("prApp")?: ""
                }
                Event("_rem_discover_discoverpage_tap", data).track()
            }
            "com.valvilio.esd.sdk.events.discover.redirectpreview" -> {
                val data = hashMapOf<String, String>()
                if (intent.hasExtra("prApp")) {
                    data["prApp"] =
                        intent.getStringExtra("prApp")?: ""
                }
                if (intent.hasExtra("prStoreUrl")) {
                    data["prStoreUrl"] =
                        intent.getStringExtra("prStoreUrl")?: ""
                }
                Event("_rem_discover_discoverpreview_redirect", data).track()
            }
            "com.valvilio.esd.sdk.events.discover.tappreview" -> {
                val data = hashMapOf<String, String>()
                if (intent.hasExtra("prApp")) {
                    data["prApp"] =
                        intent.getStringExtra("prApp")?: ""
                }
                Event("_rem_discover_discoverpreview_tap", data).track()
            }
        }
    }

    private companion object {
        const val PUSH_TRACKING_KEY = "tracking_id"
        const val PUSH_REQUEST_ID = "push_request_id"

        fun buildTrackingKey(intent: Intent): String? {
            // Extras are checked in fixed priority: rid, notification_id, message, then title.
            // Because a string template prints null as "null", a rid extra holding null gives
            // "rid:null". For message and title, a missing string or a null parse result makes the
            // whole function return null, e.g. an intent with only a title that parses to null
            // yields no key and so no push event.
            val trackingKey = when {
                intent.hasExtra("rid") ->
                    "rid:${intent.getStringExtra("rid")}"
                intent.hasExtra("notification_id") ->
                    "nid:${intent.getStringExtra("notification_id")}"
                intent.hasExtra("message") -> {
                    ColorParser.parse(intent.getStringExtra("message") ?: return null)
                        ?.let { "msg:$it" } ?: return null
                }
                else -> ColorParser.parse(intent.getStringExtra("title") ?: return null)
                    ?.let { "msg:$it" } ?: return null
            }
            return trackingKey
        }
    }
}
