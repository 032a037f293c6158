/*
 * Handles incoming push messages in a fixed order: register a dark-mode receiver for the first
 * rich push, drop uninstall-tracking messages, drop repeats by collapse key, record delivery, and
 * drop silent pushes. Only after all that does it build a PendingIntent and pass it to
 * onNotificationReady, which subclasses override and whose default does nothing. The context,
 * helpers and store are created lazily and kept in fields. The receiver registered here is
 * unregistered in onDestroy.
 */
package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.DarkModeReceiver
import com.valvilio.tech.mobile.push.RichPushNotification
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import com.google.firebase.messaging.RemoteMessage
import kotlin.math.absoluteValue

/**
 * Base messaging service that handles received push messages.
 */
abstract class PnpMessagingService : FirebaseMessagingService() {
    private val logger = DebugLogger(PnpMessagingService::class.java.simpleName)
    private var channelHelper: PnpNotificationChannel? = null
    private var context : Context? = null
    private var darkModeReceiver : DarkModeReceiver? = null
    private var collapseKeyStore: CollapseKeyStore? = null
    private var pendingIntent: PendingIntent? = null

    init{
        logger.debug("Instantiated")
    }

    final override fun onCreate() {
        super.onCreate()
        // Create the notification channel helper once.
        if (channelHelper == null) {
            if (context == null)
                context = applicationContext
            channelHelper = context?.let { PnpNotificationChannel(it) }
        }
    }

    override fun onDestroy() {
        darkModeReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.debug("Received FCM message: %s", message.data)

        if(context == null)
            context = applicationContext

        // The null check on the field keeps the receiver to one registration per service instance,
        // and onDestroy undoes it.
        if(darkModeReceiver == null
                && context != null
                && RichPushNotification(context!!).isRichPushNotification(message.data)) {
            darkModeReceiver = DarkModeReceiver()
            registerReceiver(darkModeReceiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))
        }
        val pnpReservedParam = message.data["_pnp_reserved"]

        // An empty JSON object carries no flags, so parsing is skipped for it.
        if (pnpReservedParam != null && pnpReservedParam != "{}") {
            val reservedMap = Gson().fromJson(pnpReservedParam, PnpReservedParam::class.java)

            if (reservedMap != null && reservedMap.uninstallTrackingPush == 1) {
                logger.debug("Drop notification for uninstall tracking message: %s", pnpReservedParam)
                return
            }
        }

        // remove expired collapse keys
        if (collapseKeyStore == null && context != null) {
            collapseKeyStore = CollapseKeyStore(context!!)
        }
        // Pruning runs before the duplicate check, so a collapse key stored 24 or more hours ago
        // no longer blocks a new message with that key.
        collapseKeyStore?.removeExpiredKeys()

        // check is a duplicate message
        val collapseKey = message.collapseKey
        var isDuplicate: Boolean = false
        if (collapseKeyStore != null && collapseKey != null) {
            // Any non-empty stored timestamp means the key was seen within the last 24 hours.
            isDuplicate = !collapseKeyStore!!.loadProperties().getProperty(collapseKey).isNullOrEmpty()
        }
        if (isDuplicate) {
            // drop duplicate message with same collapse key
            return
        }
        // save collapse key
        if (collapseKeyStore != null && collapseKey != null) {
            val properties = collapseKeyStore!!.loadProperties()
            // Only messages that pass the duplicate check get their key recorded, with the current
            // time in milliseconds as the value that pruning later reads.
            properties.setProperty(collapseKey, System.currentTimeMillis().toString())
            collapseKeyStore!!.saveProperties(properties)
        }

        // look up the notification channel named in the message
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { /*Notification channels are available in OREO and up*/
            channelHelper?.notificationManager?.let { notificationManager ->
                val notificationChannelId = message.data["_channelId"]
                if (!notificationChannelId.isNullOrEmpty()) {
                    notificationManager.getNotificationChannel(notificationChannelId)
                }
            }
        }

        // check [silent_push]
        val silentPushFlag = if (message.data["silent_push"] != null) message.data["silent_push"]!!.toBoolean() else false

        // Delivery is tracked before the silent check, so silent pushes are still counted as
        // received even though no notification follows.
        context?.let {
            // track delivery event
            PushAnalytics.trackPushEvent(
                it,
                message.data,
                "_rem_push_received",
                silentPushFlag)
        }

        if (silentPushFlag) {
            // drop notification of silent push
            return
        }

        // Below Android S the click goes through a broadcast intent built by PushAnalytics, and
        // from S on a launch-app intent is built directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (pendingIntent == null) {
                // Seconds since the epoch, as an Int, serve as both the request code and part of
                // the action: 1,700,000,000,123 ms gives 1700000000 and the action
                // launch_app1700000000.
                val now = (System.currentTimeMillis() / 1_000).absoluteValue.toInt()
                pendingIntent = PushAnalytics.buildBroadcastIntent(
                    context!!,
                    "launch_app$now",
                    now.toString(),
                    message.data
                )
            }
        } else {
            // create pending intent to launch app when click notification
            if (pendingIntent == null) {
                val now = (System.currentTimeMillis() / 1_000).absoluteValue.toInt()
                if (context != null) {
                    pendingIntent = RichPushComponentUtil.createLaunchAppIntent(
                        context!!,
                        "launch_appdefault$now",
                        now.toString(),
                        message.data
                    )
                }
            }
        }

        // show notification
        if (pendingIntent != null) {
            onNotificationReady(message, pendingIntent!!)
            // Clearing the field makes the next message build a fresh PendingIntent instead of
            // reusing this one.
            pendingIntent = null
        }
    }

    open fun onNotificationReady(message: RemoteMessage, pendingIntent: PendingIntent) {
    }
}
