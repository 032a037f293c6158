/*
 * Builds a rich push notification from a JSON template carried in the message data, with an
 * optional banner section and an optional extended section that each become a RemoteViews.
 * showRichPushNotification parses the template, fills each section with text, images, audio
 * controls, buttons and click intents, then hands both views to RichPushNotificationBuilder.
 * Images come from BitmapCache, bundled drawable or raw resources, local files or an HTTP load run
 * through BackgroundRunner; each loaded bitmap is cached per notification and triggers another
 * build that shows it. Audio sources are checked in the background and passed to
 * RichPushAudioReceiver. Background callbacks read the shared views and flags (alternateTextShown,
 * the image-failed flags, isPreloadMedia), so the id, timestamp and icon setters must run before
 * showRichPushNotification.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RemoteViews

import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import com.valvilio.tech.mobile.push.model.richcomponent.Banner
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Template

import app.darkmode.DarkModeContentParam
import android.graphics.Color
import util.DarkModeChecker
import util.EndpointStore

import jp.co.valvilio.health.android.R

import push.BackgroundRunner
import push.BitmapCache
import push.BitmapLoadTask
import push.DebugLogger
import push.RichPushComponentUtil
import push.SourceUrlValidityCheck

import java.io.File
import java.util.concurrent.Future
import kotlin.math.abs

/**
 * Generates rich push notification.
 */
class RichPushNotification(
    internal val context: Context,
    private var notificationId: Int,
    private var timestamp: Long
) {
    companion object {
        const val RICH_PUSH_ACTION = "com.valvilio.tech.mobile.push.rich.action"
        const val MEDIA_ACTION = "com.valvilio.tech.mobile.push.rich.media_action"
        const val BANNER_CONTAINER_ACTION = "banner_container"
        const val BUTTON_01_ACTION = "com.valvilio.tech.mobile.push.rich.button_01_action"
        const val BUTTON_02_ACTION = "com.valvilio.tech.mobile.push.rich.button_02_action"
        const val BUTTON_03_ACTION = "com.valvilio.tech.mobile.push.rich.button_03_action"
        const val ACTION_TYPE_NO_ACTION = "no_action"
        const val ACTION_TYPE_LINK = "link"
        const val ACTION_TYPE_LAUNCH_APP = "launch_app"
        const val ACTION_TYPE_CALLBACK = "callback"
        const val ACTION_TYPE_OPEN_COUNT = "open_count"
        const val MEDIA_TYPE_AUDIO = "audio"
        /**
         * Message-data key whose value is the template JSON; the other entries of the map travel
         * along into intents and stored params.
         */
        const val RICH_TEMPLATE_KEY = "_rich_template"

        /**
         * Returns null for a null map, a missing key, or a value that is "{}" after trimming, so "
         * {} " is rejected but "{\"banner\":{}}" is parsed.
         */
        private fun parseTemplate(messageData: Map<String, String>?): Template? {
            if (messageData == null) return null

            // Parse template only if there are components defined
            val message = messageData[RICH_TEMPLATE_KEY]
            // Only an entirely empty template is rejected; empty nested objects are allowed.
            if (message == null || message.trim() == "{}") return null

            // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here and
            // reaches the caller.
            return Gson().fromJson(message, Template::class.java)
        }

        /**
         * A banner counts only if its id maps to a layout; when getTemplateLayout returns -1, the
         * section is dropped even though it is present in the JSON.
         */
        private fun hasBanner(template: Template?): Boolean {
            return template?.banner != null &&
                RichPushComponentUtil.getTemplateLayout(template.banner?.id) != -1
        }

        private fun hasExtended(template: Template?): Boolean {
            return template?.extended != null &&
                RichPushComponentUtil.getTemplateLayout(template.extended?.id) != -1
        }
    }

    /**
     * Not cleared at the start of showRichPushNotification, so a section from an earlier call
     * stays readable by callbacks and by the banner text passed to the builder.
     */
    private var banner: Banner? = null
    private var extended: Extended? = null
    /**
     * Replaced only when a non-null map is passed; otherwise the previous call's data is still
     * used for intents and stored params.
     */
    private var messageData: Map<String, String> = HashMap()
    /**
     * Set by setupAudioPlayback just before the background check and serialized into
     * AudioContentParam when the check passes.
     */
    internal var audioUrl: String? = null
    /**
     * Copied from an image media's preload flag; while true, showRichPushNotification skips its
     * channel builds.
     */
    internal var isPreloadMedia = false
    /**
     * When true, cacheAndApplyBitmap ignores every extended bitmap, so an audio fallback text is
     * not covered by an image.
     */
    private var alternateTextShown = false

    /**
     * Set when a main source is missing or unsupported, and also after a main image is applied;
     * once set, placeholder bitmaps for that section are no longer applied.
     */
    private var extendedImageFailed = false
    private var bannerImageFailed = false
    /**
     * Log messages.
     */
    private val logger: DebugLogger = DebugLogger(RichPushNotification::class.java.simpleName)

    /**
     * Channel id to be used for displaying push notification.
     */
    private var channelId: String? = "FallbackChannelId"

    /**
     * Stay -1 until the setters run; both go to every builder call, and smallIconId also goes into
     * the stored dark-mode param.
     */
    private var smallIconId = -1
    private var iconColorId = -1

    /**
     * Required components to set up the RemoteViews.
     */
    private var bannerViews: RemoteViews? = null
    /**
     * Stay null until their section is built; builds started by background callbacks read whatever
     * these hold at that moment.
     */
    private var extendedViews: RemoteViews? = null

    /**
     * Derives the id from whole seconds, e.g. 12_345_678 ms gives notificationId 12_345, and keeps
     * the full milliseconds as the timestamp.
     */
    constructor(context: Context) : this(
        context,
        abs(System.currentTimeMillis() / 1000).toInt(),
        System.currentTimeMillis()
    )

    /*
     * Set RemoteViews with proper properties to be displayed in the notification.
     */
    fun showRichPushNotification(
        _messageData: Map<String, String>?,
        _channelId: String?
    ) {
        // reset bannerViews & extendedViews
        bannerViews = null
        // Cleared so that a section missing from this template is not carried over into this
        // notification from a previous call.
        extendedViews = null

        // Overwritten even with null, and every build helper that checks channelId then does
        // nothing.
        channelId = _channelId
        if (_messageData != null) messageData = _messageData

        // parse data
        val template = parseTemplate(_messageData)

        // With no parsed template nothing is built and no dark-mode param is stored.
        if (template != null) {
            // banner components
            if (hasBanner(template)) {
                banner = template.banner
                val views =
                    RemoteViews(
                        context.packageName,
                        RichPushComponentUtil.getTemplateLayout(banner?.id)
                    )

                // Only "image" media is rendered in the banner; other types only get the
                // accessibility description below.
                val media = banner?.media01
                if (media != null && media.type == "image") {
                    isPreloadMedia = media.preload

                    applyMediaBackgroundColor(views, media)
                    RichPushComponentUtil.bindAlternativeText(
                        context,
                        views,
                        media,
                        R.id.image_loading_fail_text
                    )
                    views.setOnClickPendingIntent(
                        R.id.media_01,
                        RichPushComponentUtil.createMediaClickIntent(
                            context,
                            notificationId,
                            messageData,
                            media
                        )
                    )
                    // Placeholder is requested before the main image; once the main image is
                    // applied, bannerImageFailed stops any later placeholder result from replacing
                    // it.
                    setPlaceholderImage(views, media, "banner")
                    applyMediaImage(views, media, "banner")
                }
                // set accessible description
                media?.action?.type?.let {
                    RichPushComponentUtil.setImageDescription(
                        context,
                        views,
                        it
                    )
                }

                if (banner?.text01 != null)
                    RichPushComponentUtil.bindTextView(
                        context,
                        views,
                        banner?.text01,
                        R.id.text_01,
                        R.id.text_container_01
                    )
                if (banner?.text02 != null)
                    RichPushComponentUtil.bindTextView(
                        context,
                        views,
                        banner?.text02,
                        R.id.text_02,
                        R.id.text_container_02
                    )
                // Assigned before setMainClickAction, but it is the same RemoteViews object, so
                // the click action still ends up in bannerViews.
                bannerViews = views
                RichPushComponentUtil.setMainClickAction(
                    context,
                    notificationId,
                    views,
                    BANNER_CONTAINER_ACTION + ACTION_TYPE_LAUNCH_APP,
                    messageData
                )
            }

            // extended components
            if (hasExtended(template)) {
                extended = template.extended
                // The layout depends on both the extended id and media01's type, so an audio media
                // can get a different layout than an image.
                val views =
                    RemoteViews(
                        context.packageName,
                        RichPushComponentUtil.getTemplateLayout(
                            extended?.id,
                            extended?.media01?.type
                        )
                    )

                if (extended?.text01 != null)
                    RichPushComponentUtil.bindTextView(
                        context,
                        views,
                        extended?.text01,
                        R.id.text_01,
                        R.id.text_container_01
                    )
                if (extended?.text02 != null)
                    RichPushComponentUtil.bindTextView(
                        context,
                        views,
                        extended?.text02,
                        R.id.text_02,
                        R.id.text_container_02
                    )

                // Runs before extendedViews is assigned, so builds triggered during this call
                // (cache hits, fast callbacks) see the previous or null extended views.
                setMediaComponent(views)

                // INVISIBLE keeps the buttons' space in the layout; bindButtons runs afterwards on
                // the same views.
                if (extended?.buttonLayout != null && extended?.buttonLayout == "static") {
                    views.setViewVisibility(R.id.button_01, View.INVISIBLE)
                    views.setViewVisibility(R.id.button_02, View.INVISIBLE)
                    views.setViewVisibility(R.id.button_03, View.INVISIBLE)
                }
                // The notification id travels as a string extra under the same key as the action
                // name.
                val actionIntent = Intent(RICH_PUSH_ACTION)
                actionIntent.putExtra(RICH_PUSH_ACTION, notificationId.toString())
                context.sendBroadcast(actionIntent)
                if (extended != null) {
                    RichPushComponentUtil.bindButtons(
                        context,
                        views,
                        extended!!,
                        messageData,
                        notificationId
                    )
                }
                extendedViews = views
                RichPushComponentUtil.setMainClickAction(
                    context,
                    notificationId,
                    views,
                    "extended_container" + ACTION_TYPE_OPEN_COUNT,
                    messageData
                )
                // First build of the extended notification; it uses the channelId field rather
                // than the parameter.
                if (!isPreloadMedia && channelId != null) buildAudioNotificationForChannel(channelId!!)
            }

            // A button action already recorded for this id clears the preload flag, so the build
            // below runs.
            if (RichPushComponentUtil.hasAnyButtonAction(
                    context,
                    notificationId.toString()
                )
            ) {
                isPreloadMedia = false
            }

            if (!isPreloadMedia && _channelId != null) {
                buildAudioNotificationForChannel(_channelId)
            }

            // Captures what is needed to redraw the notification later: id, small icon, current
            // dark-mode state, message data and timestamp.
            val componentDetail = DarkModeContentParam(
                notificationId,
                smallIconId,
                DarkModeChecker.isDarkMode(context),
                messageData,
                timestamp
            )
            val componentString = Gson().toJson(componentDetail)
            // For package "a.b" and id 42, the JSON is stored under "a.b.push.dark_mode" with key
            // "42".
            EndpointStore.storeParam(
                context,
                context.packageName + ".push.dark_mode",
                "$notificationId",
                componentString
            )
        }
    }

    /**
     * True only when both sections have known layouts; a banner-only or extended-only template
     * returns false.
     */
    fun isRichPushNotification(messageData: Map<String, String>?): Boolean {
        val template = parseTemplate(messageData)
        return hasBanner(template) && hasExtended(template)
    }

    internal fun setMediaComponent(customBigContentView: RemoteViews) {
        val media = extended?.media01
        // The placeholder is loaded for media01 of any type, including audio.
        if (media != null) setPlaceholderImage(
            customBigContentView,
            media,
            "extended"
        )

        // set accessible description
        media?.action?.type?.let {
            RichPushComponentUtil.setImageDescription(
                context,
                customBigContentView,
                it
            )
        }

        // Image media gets preload, background, fallback text, main image and a click intent;
        // audio media only gets background and playback, with no click intent.
        if (media != null && media.type == "image") {
            isPreloadMedia = media.preload
            applyMediaBackgroundColor(customBigContentView, media)
            RichPushComponentUtil.bindAlternativeText(
                context,
                customBigContentView,
                media,
                R.id.image_loading_fail_text
            )
            applyMediaImage(customBigContentView, media, "extended")
            // add click pending intent
            customBigContentView.setOnClickPendingIntent(
                R.id.media_01,
                RichPushComponentUtil.createMediaClickIntent(
                    context,
                    notificationId,
                    messageData,
                    media
                )
            )
        } else if (media != null && media.type == "audio") {
            applyMediaBackgroundColor(customBigContentView, media)
            setupAudioPlayback(customBigContentView, media)
        }

        val mediaTwo = extended?.media02
        // Only an audio media02 is handled; any other media02 type is ignored.
        if (mediaTwo != null && mediaTwo.type == "audio") {
            setupAudioPlayback(customBigContentView, mediaTwo)
        }
    }

    internal fun setPlaceholderImage(
        customContentView: RemoteViews,
        media: Media,
        templateType: String
    ) {
        val placeholder = media.placeholder
        // set placeholder image if any
        if (!placeholder.isNullOrEmpty()) {
            loadMediaImage(customContentView, placeholder, templateType, true)
        }
    }

    private fun setupAudioPlayback(
        customBigContentView: RemoteViews,
        media: Media
    ) {
        // In dark mode only sourceDarkMode is considered, with no fallback to source; a source
        // whose extension is not exactly "mp3" leaves audioUrl null.
        this.audioUrl =
            if (DarkModeChecker.isDarkMode(context)) {
                if (!media.sourceDarkMode.isNullOrEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.sourceDarkMode) == "mp3")
                    media.sourceDarkMode
                else null
            } else {
                if (!media.source.isNullOrEmpty() && MimeTypeMap.getFileExtensionFromUrl(media.source) == "mp3")
                    media.source
                else null
            }

        // The success callback receives the check's Boolean result; it reads audioUrl through the
        // instance passed to SourceUrlValidityCheck.
        BackgroundRunner.runInBackground(SourceUrlValidityCheck(this), {
            if (it) {
                // audioUrl is valid
                val intent = Intent(context, RichPushAudioReceiver::class.java)
                intent.action = "AudioCreate"
                intent.putExtra(
                    "AudioContentParam",
                    Gson().toJson(
                        AudioContentParam(
                            notificationId, smallIconId, iconColorId, channelId, audioUrl, banner, extended, messageData, timestamp
                        )
                    )
                )
                // The receiver is called directly on a new instance, not through a broadcast, so
                // it runs in this callback's thread.
                RichPushAudioReceiver().onReceive(context, intent)
                customBigContentView.setViewVisibility(
                    R.id.media_controller,
                    View.VISIBLE
                )
                // Cleared so that extended bitmaps arriving later are shown again.
                alternateTextShown = false
            } else {
                // audioUrl is not valid
                alternateTextShown = true

                // Re-parses the template from the messageData field to find the extended layout
                // id.
                val template = parseTemplate(messageData)
                val extendedTemplate = template?.extended?.id
                val layoutId =
                    RichPushComponentUtil.getTemplateLayout(extendedTemplate)

                // With the extended_04 layouts, an invalid media02 keeps images enabled and shows
                // the fallback text in the audio area instead of the image area.
                if ((media == extended?.media02) && (layoutId == R.layout.push_template_extended_04 || layoutId == R.layout.push_template_extended_04_v_12)) {
                    alternateTextShown = false
                    // Black background in dark mode, white otherwise, passed through
                    // normalizeColor before parsing.
                    var newMediaColor = "#000000"
                    if (!DarkModeChecker.isDarkMode(context)) {
                        newMediaColor = "#FFFFFF"
                    }

                    newMediaColor =
                        RichPushComponentUtil.normalizeColor(newMediaColor)

                    customBigContentView.setInt(
                        R.id.alternative_audio,
                        "setBackgroundColor",
                        Color.parseColor(newMediaColor)
                    )
                    RichPushComponentUtil.bindAlternativeText(
                        context,
                        customBigContentView,
                        media,
                        R.id.audio_loading_fail_text
                    )
                    // The controller is hidden and the fail text shown only when there is fallback
                    // text; otherwise the controller visibility is left unchanged.
                    if (!media.alternativeTextContent.isNullOrEmpty()) {
                        customBigContentView.setViewVisibility(
                            R.id.media_controller,
                            View.GONE
                        )
                        customBigContentView.setViewVisibility(
                            R.id.audio_loading_fail_text,
                            View.VISIBLE
                        )
                    }
                } else {
                    RichPushComponentUtil.bindAlternativeText(
                        context,
                        customBigContentView,
                        media,
                        R.id.image_loading_fail_text
                    )
                    RichPushComponentUtil.updateMediaPlaceholder(
                        context,
                        customBigContentView,
                        true
                    )
                }
            }

            // For media02 the cached extended main image (key "extended42" for id 42) is reused so
            // the rebuild keeps the picture; if it is absent, the placeholder is shown.
            val cachedBitmap =
                if (media == extended?.media02) BitmapCache.getBitmap("extended$notificationId") else null

            if (media == extended?.media02) buildAudioNotificationWithImage(customBigContentView, cachedBitmap)
            else buildDefaultAudioNotification()

        }, { exception ->
            // Exception occurred
            logger.errorWithCause(exception, context.getString(R.string.push_loading_fail_text))
            // On an exception the fallback is always the image-area text plus the placeholder,
            // regardless of layout.
            alternateTextShown = true
            RichPushComponentUtil.bindAlternativeText(
                context,
                customBigContentView,
                media,
                R.id.image_loading_fail_text
            )
            RichPushComponentUtil.updateMediaPlaceholder(context, customBigContentView, true)
            buildDefaultAudioNotification()
        })

        // Runs right after scheduling, not in the callback; a non-media02 source with a
        // placeholder sets the flag that makes cacheAndApplyBitmap skip extended bitmaps.
        if (media != extended?.media02 && !media.placeholder.isNullOrEmpty()) {
            alternateTextShown = true
        }
    }

    private fun buildDefaultAudioNotification() {
        // Does nothing while channelId is null.
        channelId?.let {
            val notifDetailsBuilder = RichPushNotificationBuilder.Builder(context)
            // The delete intent, keyed "AudioPlay" plus the id, also becomes the playback button's
            // click action in the extended views.
            notifDetailsBuilder.createDeleteIntent("AudioPlay$notificationId")
            extendedViews?.let { view ->
                notifDetailsBuilder.deleteIntent?.let { deleteIntent ->
                    view.setOnClickPendingIntent(
                        R.id.playback,
                        deleteIntent
                    )
                }
            }

            // set playback description of notification
            notifDetailsBuilder.setPlaybackDescription(
                extendedViews,
                context.getResources()
                    .getString(R.string.push_play_media)
            )

            // Reusing the instance timestamp keeps every rebuild of this notification at the same
            // time.
            notifDetailsBuilder.timestamp = timestamp
            // add views to builder
            notifDetailsBuilder.configure(
                bannerViews,
                extendedViews,
                it,
                smallIconId,
                iconColorId,
                banner?.text01?.content
            )
            notifDetailsBuilder.notificationId = notificationId
            // build notification details
            notifDetailsBuilder.build().buildNotifWithDeleteIntent()
        }
    }

    /**
     * Same steps as buildDefaultAudioNotification, but it takes the channel explicitly and passes
     * null instead of the banner text.
     */
    internal fun buildAudioNotificationForChannel(channelId: String) {
        val notifDetailsBuilder = RichPushNotificationBuilder.Builder(context)
        notifDetailsBuilder.createDeleteIntent("AudioPlay$notificationId")
        extendedViews?.let { view ->
            notifDetailsBuilder.deleteIntent?.let { deleteIntent ->
                view.setOnClickPendingIntent(
                    R.id.playback,
                    deleteIntent
                )
            }
        }

        // set playback description of notification
        notifDetailsBuilder.setPlaybackDescription(
            extendedViews,
            context.getResources().getString(R.string.push_play_media)
        )

        notifDetailsBuilder.timestamp = timestamp
        // add views to builder
        notifDetailsBuilder.configure(
            bannerViews,
            extendedViews,
            channelId,
            smallIconId,
            iconColorId,
            null
        )
        notifDetailsBuilder.notificationId = notificationId
        // build notification details
        notifDetailsBuilder.build().buildNotifWithDeleteIntent()
    }

    /**
     * Applies the cached image if there is one, else loads it from its source.
     *
     * @param customContentView Wrapper of media view objects.
     * @param source Media source. It can be a local drawable name, local raw file name or url.
     * @param type Template type, either banner or extended.
     * @param placeholder Flag to check if loading placeholder image or main image.
     */
    private fun loadMediaImage(
        customContentView: RemoteViews,
        source: String,
        type: String,
        placeholder: Boolean
    ) {
        // Main images are cached under type plus id (e.g. "banner42"); placeholders under type,
        // "placeholder", then id (e.g. "bannerplaceholder42").
        if (!placeholder) {
            val cachedBitmap = BitmapCache.getBitmap("$type$notificationId")
            if (cachedBitmap != null) {
                // A cache hit applies the bitmap and rebuilds at once, without going through
                // cacheAndApplyBitmap, so the failed flags are not updated.
                buildAudioNotificationWithImage(customContentView, cachedBitmap)
            } else {
                loadLocalOrRemoteImage(customContentView, source, type, false)
            }
        } else {
            // Once a button action is recorded for this id, placeholders are not loaded at all.
            if (RichPushComponentUtil.hasAnyButtonAction(
                    context,
                    notificationId.toString()
                )
            ) {
                return
            }

            val cachedBitmap = BitmapCache.getBitmap("${type}placeholder$notificationId")
            if (cachedBitmap != null) {
                buildAudioNotificationWithImage(customContentView, cachedBitmap)
            } else {
                loadLocalOrRemoteImage(customContentView, source, type, true)
            }
        }
    }

    internal fun buildAudioNotificationWithImage(
        customContentView: RemoteViews?,
        bitmap: Bitmap?
    ) {
        // Does nothing while channelId is null, so a downloaded bitmap is then neither shown nor
        // built.
        channelId?.let {
            val notifDetailsBuilder = RichPushNotificationBuilder.Builder(context)
            notifDetailsBuilder.createDeleteIntent("AudioPlay$notificationId")
            extendedViews?.let { view ->
                notifDetailsBuilder.deleteIntent?.let { deleteIntent ->
                    view.setOnClickPendingIntent(
                        R.id.playback,
                        deleteIntent
                    )
                }
            }

            // set playback description of notification
            notifDetailsBuilder.setPlaybackDescription(
                extendedViews,
                context.getResources()
                    .getString(R.string.push_play_media)
            )

            notifDetailsBuilder.timestamp = timestamp
            var showPlaceholder = false

            // A null bitmap switches the view to the placeholder; a null view leaves the image
            // untouched and only rebuilds.
            if (customContentView != null) {
                if (bitmap != null) {
                    showPlaceholder = false
                    customContentView.setImageViewBitmap(R.id.image_media_01, bitmap)
                } else {
                    showPlaceholder = true
                }
                RichPushComponentUtil.updateMediaPlaceholder(
                    notifDetailsBuilder.context,
                    customContentView,
                    showPlaceholder
                )
            }

            // add views to builder
            notifDetailsBuilder.configure(
                bannerViews,
                extendedViews,
                it,
                smallIconId,
                iconColorId,
                banner?.text01?.content
            )
            notifDetailsBuilder.notificationId = notificationId
            // build notification details
            notifDetailsBuilder.build().buildNotifWithDeleteIntent()
        }
    }

    private fun applyMediaImage(
        customContentView: RemoteViews,
        media: Media,
        type: String
    ) {
        // We will set main image only if necessary data exists.
        val mediaSource =
            if (DarkModeChecker.isDarkMode(context) && !media.sourceDarkMode.isNullOrEmpty())
                media.sourceDarkMode
            else if (media.source.isNullOrEmpty()) null else media.source

        // A null or blank source marks the section failed and shows the placeholder; a
        // whitespace-only source is still passed on to loading below.
        if (type == "extended" && mediaSource.isNullOrBlank()) {
            extendedImageFailed = true
            RichPushComponentUtil.updateMediaPlaceholder(context, customContentView, true)
        }
        if (type == "banner" && mediaSource.isNullOrBlank()) {
            bannerImageFailed = true
            RichPushComponentUtil.updateMediaPlaceholder(context, customContentView, true)
        }

        mediaSource?.let {
            loadMediaImage(
                customContentView,
                it,
                type,
                false
            )
        }
    }

    private fun applyMediaBackgroundColor(
        customBigContentView: RemoteViews,
        media: Media
    ) {
        // Same dark-mode preference as the image source; with no color the existing background is
        // kept.
        var newMediaColor =
            if (DarkModeChecker.isDarkMode(context) && !media.backgroundDarkMode.isNullOrEmpty())
                media.backgroundDarkMode
            else if (media.background.isNullOrEmpty()) null else media.background

        if (newMediaColor != null) {
            newMediaColor =
                RichPushComponentUtil.normalizeColor(newMediaColor)

            // Color.parseColor throws IllegalArgumentException if the normalized string is not a
            // color it accepts.
            customBigContentView.setInt(
                R.id.media_01,
                "setBackgroundColor",
                Color.parseColor(newMediaColor)
            )
        }
    }

    /**
     * If local image is found, process it as bitmap, else process it as url.
     */
    private fun loadLocalOrRemoteImage(
        customContentView: RemoteViews,
        source: String,
        type: String,
        placeholder: Boolean
    ) {
        // Tries, in order, a drawable resource name, a raw resource name, then a URL or
        // unresolvable path, and finally a local file path.
        val bitmap: Bitmap?

        if (context.resources.getIdentifier(
                source,
                "drawable",
                context.packageName
            ) != 0
        ) {
            bitmap = BitmapFactory.decodeResource(
                context.resources,
                context.resources.getIdentifier(
                    source,
                    "drawable",
                    context.packageName
                )
            )
        } else if (context.resources.getIdentifier(
                source,
                "raw",
                context.packageName
            ) != 0
        ) {
            bitmap = BitmapFactory.decodeResource(
                context.resources,
                context.resources.getIdentifier(
                    source,
                    "raw",
                    context.packageName
                )
            )
        } else if (source.startsWith("http") || DarkModeChecker.resolveLocalPath(
                context,
                source
            ) == null
        ) {
            val filePathExtension = File(source).extension
            if (filePathExtension.endsWith("jpg") ||
                filePathExtension.endsWith("jpeg") ||
                filePathExtension.endsWith("png")
            ) {
                setHttpImage(
                    customContentView,
                    source,
                    type,
                    placeholder
                )
            } else {
                // Only a main image marks the section failed; an unsupported placeholder only
                // shows the default placeholder.
                if (!placeholder && type == "extended") extendedImageFailed =
                    true
                if (!placeholder && type == "banner") bannerImageFailed = true
                logger.debug(context.getString(R.string.push_invalid_url_text))
                RichPushComponentUtil.updateMediaPlaceholder(
                    context,
                    customContentView,
                    true
                )
            }
            // The HTTP path returns here because its result is cached and applied later by
            // setHttpImage's callback.
            return
        } else {
            // The path is resolved again; if that returns null the method returns without caching
            // anything.
            bitmap = BitmapFactory.decodeFile(
                File(
                    DarkModeChecker.resolveLocalPath(
                        context,
                        source
                    ) ?: return
                ).absolutePath
            )
        }

        // A decode that fails yields null, which is still cached and passed on, so the view falls
        // back to the placeholder.
        cacheAndApplyBitmap(customContentView, bitmap, type, placeholder)
    }

    /**
     * Loads the image from the url in the background.
     */
    internal fun setHttpImage(
        customView: RemoteViews,
        imageUrl: String?,
        templateType: String,
        placeholder: Boolean,
        pushUtil: BackgroundRunner = BackgroundRunner
    ): Future<Bitmap?> {
        // The runner is a parameter, so another BackgroundRunner can be passed in; the returned
        // Future lets callers wait for or cancel the load.
        return pushUtil.runInBackground(BitmapLoadTask(this, imageUrl), { result ->
            cacheAndApplyBitmap(customView, result, templateType, placeholder)
        }, { exception ->
            logger.errorWithCause(exception, context.getString(R.string.push_loading_fail_text))
            // A failed load shows the placeholder and rebuilds without an image.
            RichPushComponentUtil.updateMediaPlaceholder(context, customView, true)
            buildDefaultAudioNotification()
        })
    }

    private fun cacheAndApplyBitmap(
        customContentView: RemoteViews,
        bitmap: Bitmap?,
        type: String,
        placeholder: Boolean
    ) {
        var scaledBitmap: Bitmap? = bitmap
        if (bitmap != null) {
            // Large bitmaps are halved until width is at most 400, e.g. 1600x1200 ARGB_8888
            // (7,680,000 bytes) goes 800x600 and then 400x300; integer division rounds down.
            if (bitmap.allocationByteCount > 2500000) {
                var width = bitmap.width
                var height = bitmap.height

                while (width > 400) {
                    width /= 2
                    height /= 2
                }

                scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            }
        }

        // The key matches the lookups in loadMediaImage, so a later request for the same type and
        // id is served from the cache.
        BitmapCache.putBitmap(type + (if (placeholder) "placeholder" else "") + notificationId, scaledBitmap)

        if (type == "banner") {
            // A placeholder is shown only while the main image has not been applied or marked
            // failed.
            if (placeholder && !bannerImageFailed) buildAudioNotificationWithImage(
                customContentView,
                scaledBitmap
            )
            if (!placeholder) {
                buildAudioNotificationWithImage(customContentView, scaledBitmap)
                // Set after the main image is applied, so a placeholder finishing later does not
                // replace it.
                bannerImageFailed = true
            }
        }
        // Extended bitmaps are dropped entirely while audio fallback text is shown; they are still
        // cached above.
        if ((type == "extended") && !alternateTextShown) {
            if (placeholder && !extendedImageFailed) buildAudioNotificationWithImage(
                customContentView,
                scaledBitmap
            )
            if (!placeholder) {
                buildAudioNotificationWithImage(customContentView, scaledBitmap)
                extendedImageFailed = true
            }
        }
    }

    /**
     * The id keys caches, intents, stored params and the built notification, so it must be set
     * before showRichPushNotification.
     */
    internal fun setNotificationId(_notificationId: Int) {
        notificationId = _notificationId
    }

    /**
     * Used by every later build and by the stored dark-mode param.
     */
    internal fun setTimeStamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    fun setIconColorId(_iconColorId: Int) {
        iconColorId = _iconColorId
    }

    fun setSmallIconId(iconId: Int) {
        smallIconId = iconId
    }
}
