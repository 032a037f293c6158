/*
 * Builds and posts rich-push notifications. The nested Builder collects the id, timestamp and a
 * NotificationCompat.Builder made by configure, and build() wraps them in a
 * RichPushNotificationBuilder that posts under notificationId. Playback and delete PendingIntents
 * target RichPushAudioReceiver with action strings it parses, such as "AudioPause42" or
 * "DeleteNotification42". setWhen must run before configure, which reads timestamp, and configure
 * must run before build() for the wrapped builder to be non-null.
 */
package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import java.security.SecureRandom
import jp.co.valvilio.health.android.R
import push.RichPushComponentUtil

internal class RichPushNotificationBuilder(
    val context: Context,
    val notificationId: Int,
    private val notificationBuilder: NotificationCompat.Builder?
) {
    /**Send immediate notification**/
    fun buildNotif() {
        // Posting again with the same id replaces the notification already shown under that id.
        RichPushComponentUtil.getNotificationManager(context).notify(
            notificationId, notificationBuilder?.build()
        )
    }

    /**Send notification with delete intent to check dismissed notification id**/
    fun buildNotifWithDeleteIntent() {
        RichPushComponentUtil.getNotificationManager(context).notify(
            notificationId,
            notificationBuilder?.apply {
                // The receiver strips the "DeleteNotification" prefix to recover the id and
                // release that notification's audio.
                val notificationIntent = Intent(context, RichPushAudioReceiver::class.java)
                notificationIntent.action =
                    "DeleteNotification" + notificationId
                // All these PendingIntents share request code 0, but their actions differ per id,
                // so "DeleteNotification42" and "DeleteNotification43" stay distinct.
                val deleteIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                setDeleteIntent(deleteIntent)
            }?.build()
        )
    }

    /**This class is used for notification builder setup instance to send notification**/
    internal class Builder constructor(
        val context: Context,
    ) {
        var notificationId: Int = 0
        private var builder: NotificationCompat.Builder? = null
        var deleteIntent: PendingIntent? = null
        /**
         * Holds 0 unless setWhen is called before configure.
         */
        var timestamp: Long = TIMESTAMP

        fun build(): RichPushNotificationBuilder {
            return RichPushNotificationBuilder(
                context = context,
                notificationId = notificationId,
                notificationBuilder = builder
            )
        }

        /**Accessibility content description for the playback view**/
        fun setPlaybackDescription(notificationViews: RemoteViews?, contentLabel: String) {
            // Does nothing when the views are null.
            notificationViews?.setContentDescription(
                R.id.playback,
                contentLabel
            )
        }

        /**Notification builder configuration**/
        fun configure(
            notificationBanner: RemoteViews?,
            notificationBannerExtended: RemoteViews?,
            channelId: String,
            largeIcon: Int,
            priority: Int,
            buttonLabel: String?
        ) {
            builder = NotificationCompat.Builder(
                context,
                channelId
            ).apply {
                // An icon value of -1 selects the bundled default small icon, and any other value
                // is used as a drawable id.
                setSmallIcon(
                    if (largeIcon == -1) {
                        R.drawable.push_notification_small_icon
                    } else {
                        largeIcon
                    }
                )
                // The sentinel PRIORITY (-1) maps to PRIORITY_DEFAULT, and every other value is
                // passed through unchanged.
                setPriority(
                    if (priority == PRIORITY) {
                        NotificationCompat.PRIORITY_DEFAULT
                    } else {
                        priority
                    }
                )
                setCustomContentView(notificationBanner)
                setCustomBigContentView(notificationBannerExtended)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                setGroup(SecureRandom().toString())
                setAutoCancel(true)
                // The timestamp is read at this moment, so a later setWhen does not change an
                // already configured builder.
                setWhen(timestamp)
                setContentTitle(buttonLabel)
            }
        }

        /**Click intent of the playback button; its action is the next audio action, e.g. "AudioPause42"**/
        var playbackIntent: PendingIntent? = null

        /**
         * Only stores the time, which takes effect on the next configure call.
         */
        fun setWhen(time: Long) {
            timestamp = time
        }

        /**Points the playback button at RichPushAudioReceiver with the given audio action**/
        fun createPlaybackIntent(playbackAction: String?) {
            val playbackActionIntent = Intent(context, RichPushAudioReceiver::class.java)
            playbackActionIntent.action = playbackAction
            // With FLAG_UPDATE_CURRENT, a later intent carrying the same action updates the
            // existing PendingIntent instead of creating a new one.
            playbackIntent = PendingIntent.getBroadcast(
                context,
                0,
                playbackActionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**Create notification intent when notification are dismissed or swipe to clear**/
        fun createDeleteIntent(notificationAction: String?) {
            // The action is expected to be "DeleteNotification" plus the id, which is the form the
            // receiver parses.
            val notificationIntent = Intent(context, RichPushAudioReceiver::class.java)
            notificationIntent.action = notificationAction
            deleteIntent = PendingIntent.getBroadcast(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    companion object {
        /**
         * Sentinels: 0 is the default timestamp and -1 is the priority value that configure
         * replaces with the default.
         */
        const val TIMESTAMP = 0L
        const val PRIORITY = -1
    }
}
