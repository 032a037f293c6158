/*
 * Runs the once-per-second refresh of an audio push notification and shares all of its state with
 * a RichPushAudioPlayer. It reads position and duration from the player's MediaPlayer, redraws the
 * expanded RemoteViews and reposts the notification through the player's builder. When the
 * notification is no longer active, it releases the player and views and stops scheduling itself.
 */
package push

import jp.co.valvilio.health.android.R
import push.RichPushAudioPlayer.Companion.formatTime
import push.RichPushComponentUtil.createMutedChannel
import push.RichPushComponentUtil.isNotificationActive
import push.RichPushComponentUtil.parseNotificationId

/**
 * A Runnable that updates the playback progress and notification UI, and reschedules itself every second.
 */
class ProgressUpdateTask(private val audioPlayer: RichPushAudioPlayer) : Runnable {

    /**
     * While the notification is shown, this same task is posted again one second later.
     */
    override fun run() {
        val notificationId = parseNotificationId(audioPlayer.notificationId)
        val isActiveNotification = isNotificationActive(audioPlayer.context, notificationId)

        // Dismissal is found only by polling here, and returning skips the postDelayed at the end,
        // so the loop stops.
        if (!isActiveNotification) {
            // The notification is no longer shown, release the player and its views
            audioPlayer.mediaPlayer?.let {
                it.release()
                audioPlayer.mediaPlayer = null
            }
            audioPlayer.bannerViews = null
            audioPlayer.extendedViews = null
            // This cancels a pending post only when this instance is the player's
            // progressRunnable.
            audioPlayer.handler.removeCallbacks(audioPlayer.progressRunnable)
            return
        } else {
            audioPlayer.mediaPlayer?.let {
                // While the player is paused or finished, nothing is redrawn, but the task still
                // reposts itself, so polling continues as long as the notification is shown.
                if (it.isPlaying) {
                    audioPlayer.position = it.currentPosition
                    audioPlayer.duration = it.duration
                    audioPlayer.channelId?.let { channelId ->
                        audioPlayer.extendedViews?.setImageViewResource(R.id.playback, R.drawable.push_icon_pause)
                        audioPlayer.notificationBuilder.setPlaybackDescription(
                            audioPlayer.extendedViews,
                            audioPlayer.context.resources.getString(R.string.push_pause_media)
                        )
                        // The position is clamped to the duration, so a position of 31000 with a
                        // duration of 30000 shows 00:30 / 00:30.
                        val currentPosition = audioPlayer.position.coerceAtMost(audioPlayer.duration)
                        audioPlayer.extendedViews?.setTextViewText(R.id.progress_start_text, formatTime(currentPosition.toLong()))
                        audioPlayer.extendedViews?.setTextViewText(R.id.progress_end_text, formatTime(audioPlayer.duration.toLong()))
                        // The bar is drawn one second ahead of the read position: at 5000 ms of
                        // 30000 ms it fills to 6000 ms.
                        audioPlayer.extendedViews?.setProgressBar(R.id.progressbar, audioPlayer.duration, audioPlayer.position + 1000, false)

                        // The channel is created before every post, always with the player's fixed
                        // channel id.
                        createMutedChannel(audioPlayer.notificationBuilder.context, channelId)
                        audioPlayer.notificationBuilder.setWhen(audioPlayer.timeStamp)
                        audioPlayer.notificationBuilder.configure(
                            audioPlayer.bannerViews,
                            audioPlayer.extendedViews,
                            channelId,
                            audioPlayer.smallIconId,
                            audioPlayer.largeIconId,
                            null
                        )
                        audioPlayer.notificationBuilder.notificationId = parseNotificationId(audioPlayer.notificationId)
                        audioPlayer.notificationBuilder.build().buildNotifWithDeleteIntent()
                    }
                }
            }
        }
        // The task posts itself on the player's main-looper handler, so every tick runs on the
        // main thread.
        audioPlayer.handler.postDelayed(this, 1000L)
    }
}
