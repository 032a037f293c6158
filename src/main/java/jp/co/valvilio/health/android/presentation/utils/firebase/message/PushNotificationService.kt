/*
 * Receives Firebase messages and token updates for the app. While any app activity is at least
 * STARTED, messages go straight to the superclass. Otherwise a message recognised as a Karte
 * message is shown through NotificationHandler, and any message not handled that way falls back to
 * the superclass. New tokens are forwarded to the registrar held by RegistrarHolder, if there is
 * one. onNotificationReady, called through the superclass, creates a high-importance channel and
 * posts a notification that opens MainActivity with the message fields as extras.
 */
package jp.co.valvilio.health.android.presentation.utils.firebase.message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import defaults.NotificationHandler
import defaults.RegistrarHolder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import karte.KarteApp
import logging.Logger2
import messaging.MessageParser
import push.PnpMessagingService
import kotlin.random.Random

class PushNotificationService : PnpMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages are only handled here while the app is not in the foreground.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            super.onMessageReceived(remoteMessage)
            return
        }
        val data = remoteMessage.data
        // A message that is not a Karte message counts as unhandled, so the superclass processes
        // it.
        val handled: Boolean = if (!MessageParser(data).isKarteMessage) {
            false
        } else {
            try {
                Logger2.debug(
                    "Karte.MessageHandler",
                    "handleMessage() context: $this, defaultIntent: null, data: $data"
                )
                // The Boolean result of showNotification becomes the handled flag, so false here
                // still hands the message to the superclass.
                NotificationHandler.showNotification(NotificationHandler(this, data), null)
            } catch (e: Exception) {
                Logger2.error("Karte.MessageHandler", "Failed to show notification. $e", e)
                // A message that failed to show still counts as handled, so the superclass does
                // not process it a second time.
                true
            }
        }
        if (!handled) {
            super.onMessageReceived(remoteMessage)
        }
    }

    override fun onNewToken(newToken: String) {
        val karteApp = KarteApp.instance
        // When RegistrarHolder holds no registrar, the safe calls skip registration and the token
        // is not stored anywhere.
        RegistrarHolder.instance?.registrar?.register(newToken)
    }

    override fun onNotificationReady(
        remoteMessage: RemoteMessage,
        pendingIntent: PendingIntent
    ) {
        val name = getString(R.string.primary_channel_name)
        val description = getString(R.string.primary_channel_name)
        val importance: Int = NotificationManager.IMPORTANCE_HIGH
        // This channel id must equal the one given to the builder below, because on Android 8 and
        // later a notification posted to a channel that does not exist is not shown.
        val channel = NotificationChannel("jp.co.valvilio.health.android", name, importance)
        channel.description =  description
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        val data = remoteMessage.data
        // A message with no data posts no notification.
        if (data.isNotEmpty())
        {
            // A missing title falls back to the app name, and the other fields fall back to empty
            // strings. These values feed both the notification text and the extras.
            val messageTitle = data["title"]?:getString(R.string.app_name)
            val messageBody = data["message"]?:""
            val url = data["url"]?:""
            val soundFileName = data["notification_sound"]?:""

            val newIntent: Intent = Intent(this, MainActivity::class.java)
            newIntent.putExtra("pnp_notification", true)
            newIntent.putExtra("title", messageTitle)
            newIntent.putExtra("message", messageBody)
            newIntent.putExtra("url", url)
            newIntent.putExtra("notification_sound", soundFileName)

            // A random request code gives each notification its own PendingIntent, so tapping an
            // older notification opens MainActivity with that message's own extras.
            // FLAG_IMMUTABLE is required from Android 12.
            val pendingFlags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val pendingNewIntent =
                PendingIntent.getActivity(this, Random.nextInt(), newIntent, pendingFlags)
            val notificationBuilder = NotificationCompat.Builder(this, "jp.co.valvilio.health.android")
            notificationBuilder.setContentIntent(pendingNewIntent)
            notificationBuilder.setSmallIcon(R.drawable.ic_status)
            notificationBuilder.setContentTitle(messageTitle)
            notificationBuilder.setContentText(messageBody)

            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(messageBody)
            notificationBuilder.setStyle(bigTextStyle)

            notificationBuilder.setAutoCancel(true)

            // A random id posts each message as a separate notification rather than replacing the
            // previous one, unless two ids happen to collide.
            val notificationId = Random.nextInt()
            val notificationBuild = notificationBuilder.build()
            notificationManager.notify(notificationId, notificationBuild)
        }

    }
}
