/*
 * Holds the playback state and notification views for one audio push notification. The constructor
 * starts an asynchronous prepare of the source URI. createRemoteViews builds the banner and
 * expanded RemoteViews from the content parameters and cached bitmaps. updateNotification redraws
 * the play/pause control and the progress and reposts the notification. ProgressUpdateTask and
 * PlaybackCompletionListener read and write the public fields (mediaPlayer, position, duration,
 * views, isCompleted) and schedule their work through the main-looper handler.
 */
package push

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import android.graphics.Color
import util.DarkModeChecker

import com.valvilio.tech.mobile.push.RichPushNotificationBuilder
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Media

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import jp.co.valvilio.health.android.R

import push.RichPushComponentUtil.bindAlternativeText
import push.RichPushComponentUtil.bindButtons
import push.RichPushComponentUtil.bindTextView
import push.RichPushComponentUtil.createMediaClickIntent
import push.RichPushComponentUtil.createMutedChannel
import push.RichPushComponentUtil.getTemplateLayout
import push.RichPushComponentUtil.normalizeColor
import push.RichPushComponentUtil.parseNotificationId
import push.RichPushComponentUtil.setImageDescription
import push.RichPushComponentUtil.setMainClickAction
import push.RichPushComponentUtil.updateMediaPlaceholder

/**
 * A component that shows a push notification with audio content, which can be played.
 */
class RichPushAudioPlayer(
    internal val context: Context,
    internal val notificationId: String,
    internal val intent: Intent,
    internal val smallIconId: Int,
    internal val largeIconId: Int,
    sourceUri: String?,
    internal val timeStamp: Long
) {
    var mediaPlayer: MediaPlayer? = null
    /**
     * Position and duration are in milliseconds, as read from the MediaPlayer. Both start at 0, so
     * before the first tick the text shows 00:00 / 00:00.
     */
    var position = 0
    var duration = 0
    var startOffset = 0
    /**
     * The views are null until createRemoteViews runs and become null again once
     * ProgressUpdateTask sees the notification dismissed. Every use in this class is null-safe.
     */
    var bannerViews: RemoteViews? = null
    var extendedViews: RemoteViews? = null
    // Create a Handler
    val handler = Handler(Looper.getMainLooper())
    private val logger = DebugLogger(RichPushAudioPlayer::class.java.simpleName)
    /**
     * The runnable is created once so that removeCallbacks can cancel this exact instance.
     */
    val progressRunnable = ProgressUpdateTask(this)
    /**
     * This flag is set by the completion listener and reset by createRemoteViews. While it is set,
     * updateNotification drops the one-second lead on the progress bar.
     */
    var isCompleted = false
    /**
     * The channel id is a non-null constant, so the channelId?.let blocks always run.
     */
    val channelId: String? = "MutedChannelId"
    internal val notificationBuilder = RichPushNotificationBuilder.Builder(context)

    companion object {
        fun formatTime(milliseconds: Long): String {
            // Each call creates a new formatter. Fixing the zone to GMT makes a Date counted from
            // the epoch print as elapsed time, so 75000 ms gives 01:15. Minutes wrap after an
            // hour: 3660000 ms gives 01:00.
            val sdf = SimpleDateFormat("mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("GMT+0")
            return sdf.format(Date(milliseconds))
        }
    }

    init {
        // Without a source URI no player is created, so mediaPlayer stays null and
        // ProgressUpdateTask redraws nothing.
        if (sourceUri != null) {
            mediaPlayer = MediaPlayer()
            try {
                mediaPlayer?.setDataSource(sourceUri)
                // prepareAsync returns at once; the player can play only after preparation
                // finishes, and errors during preparation are not caught here.
                mediaPlayer?.prepareAsync()
            } catch (ex: IOException) {
                logger.errorWithCause(ex, "Failed to initialize media player")
            } catch (ex: IllegalArgumentException) {
                logger.errorWithCause(ex, "Failed to set data source")
            }
        }
    }

    /**
     * An action starting with "Play" shows the play icon and description; any other value,
     * including null, shows pause. sourceUri is passed to createPlaybackIntent to build the
     * button's PendingIntent.
     */
    fun updateNotification(action: String?, sourceUri: String?) {
        channelId?.let { channelId ->
            val isPlay = action?.startsWith("Play") == true
            val playback = if (isPlay) R.drawable.push_icon_play else R.drawable.push_icon_pause
            extendedViews?.setImageViewResource(R.id.playback, playback)
            notificationBuilder.setPlaybackDescription(
                extendedViews,
                context.resources.getString(
                    if (isPlay) R.string.push_play_media else R.string.push_pause_media
                )
            )
            val currentPosition = position.coerceAtMost(duration)
            extendedViews?.setTextViewText(R.id.progress_start_text, formatTime(currentPosition.toLong()))
            extendedViews?.setTextViewText(R.id.progress_end_text, formatTime(duration.toLong()))
            // After completion the bar shows the exact position, which the completion listener
            // resets to 0. Otherwise it runs one second ahead, as in ProgressUpdateTask.
            extendedViews?.setProgressBar(R.id.progressbar, duration, if (isCompleted) position else position + 1000, false)

            // The playback intent is rebuilt from sourceUri on every update and attached only when
            // the builder produced one.
            notificationBuilder.createPlaybackIntent(sourceUri)
            extendedViews?.let { views ->
                notificationBuilder.playbackIntent?.let { views.setOnClickPendingIntent(R.id.playback, it) }
            }
            createMutedChannel(notificationBuilder.context, channelId)
            notificationBuilder.setWhen(timeStamp)
            notificationBuilder.configure(
                bannerViews,
                extendedViews,
                channelId, smallIconId, largeIconId,
                null
            )
            // Each post uses the same parsed id that ProgressUpdateTask checks to see whether the
            // notification is still active.
            notificationBuilder.notificationId = parseNotificationId(notificationId)
            notificationBuilder.build().buildNotifWithDeleteIntent()
        }
    }

    /**
     * Creates RemoteViews that can be used in a notification using the audio content parameters.
     */
    internal fun createRemoteViews(audioContentParam: AudioContentParam) {
        // Completion is reset so that a rebuilt notification draws the progress bar with the lead
        // again.
        isCompleted = false
        // Each section is optional: a missing banner or extended section leaves the earlier views
        // in place rather than clearing them.
        audioContentParam.banner?.let { bannerContent ->

            bannerViews = RemoteViews(context.packageName, getTemplateLayout(bannerContent.id))
            // Images are looked up in BitmapCache under "banner" or "extended" plus the
            // notification id; on a miss, setMediaImage shows the alternative text instead.
            setMediaImage(
                bannerContent.media01,
                bannerViews,
                BitmapCache.getBitmap("banner$notificationId")
            )
            bindTextView(context,
                bannerViews, bannerContent.text01, R.id.text_01, R.id.text_container_01
            )
            bindTextView(context,
                bannerViews, bannerContent.text02, R.id.text_02, R.id.text_container_02
            )
            // Click intents are set only when messageData is present.
            audioContentParam.messageData?.let { messageData ->
                setMainClickAction(
                    context,
                    parseNotificationId(notificationId),
                    bannerViews,
                    "banner_containerlaunch_app", messageData
                )
                bannerContent.media01?.let { media01 ->
                    media01.action?.type?.let {
                        setImageDescription(context, bannerViews, it)
                    }
                    // The banner attaches the media click to R.id.media_01, while the expanded
                    // view uses R.id.image_media_01.
                    bannerViews?.setOnClickPendingIntent(
                        R.id.media_01,
                        createMediaClickIntent(
                            context,
                            parseNotificationId(notificationId),
                            messageData, media01
                        )
                    )
                }
            }
        }
        audioContentParam.extended?.let { extendedContent ->
            val defaultLayout = getTemplateLayout(
                extendedContent.id,
                extendedContent.media01?.type
            )
            extendedViews = RemoteViews(context.packageName, defaultLayout)
            // The media controller is made visible here because updateNotification and
            // ProgressUpdateTask later fill its playback, text and progress views.
            extendedViews?.setViewVisibility(R.id.media_controller, View.VISIBLE)
            setMediaImage(
                extendedContent.media01,
                extendedViews,
                BitmapCache.getBitmap("extended$notificationId")
            )
            bindTextView(context,
                extendedViews, extendedContent.text01, R.id.text_01, R.id.text_container_01
            )
            bindTextView(context,
                extendedViews, extendedContent.text02, R.id.text_02, R.id.text_container_02
            )
            // Call the bindButtons method here
            extendedViews?.let { extendedView ->
                audioContentParam.messageData?.let { messageData ->

                    bindButtons(
                        context,
                        extendedView,
                        extendedContent,
                        messageData,
                        parseNotificationId(notificationId)
                    )

                    extendedContent.media01?.let { media01 ->
                        media01.action?.type?.let {
                            setImageDescription(
                                context,
                                extendedViews,
                                it
                            )
                        }
                        extendedViews?.setOnClickPendingIntent(
                            R.id.image_media_01,
                            createMediaClickIntent(
                                context,
                                parseNotificationId(notificationId),
                                messageData,
                                media01
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * In dark mode, backgroundDarkMode is used only when it is non-empty; otherwise the code falls
     * back to background, and an empty value sets no color. Color.parseColor throws
     * IllegalArgumentException when the normalized string cannot be parsed.
     */
    fun setMediaImage(media: Media?, views: RemoteViews?, bitmap: Bitmap?) {
        media?.let {
            val background = if (DarkModeChecker.isDarkMode(context) && it.backgroundDarkMode.isNullOrEmpty().not()) {
                it.backgroundDarkMode
            } else {
                it.background.takeUnless { bg -> bg.isNullOrEmpty() }
            }
            views?.let { remoteViews ->
                background?.let { bgColor ->
                    val parsedColor = normalizeColor(bgColor)
                    remoteViews.setInt(R.id.media_01, "setBackgroundColor", Color.parseColor(parsedColor))
                }
                // Without a bitmap, the alternative text is bound, and the placeholder is shown
                // only for media that is not audio.
                if (bitmap == null) {
                    bindAlternativeText(context, remoteViews, it, R.id.image_loading_fail_text)
                    if (it.type != "audio") {
                        updateMediaPlaceholder(context, remoteViews, true)
                    }
                } else {
                    remoteViews.setImageViewBitmap(R.id.image_media_01, bitmap)
                }
            }
        }
    }
}
