/*
 * Builds the RemoteViews content of rich push notifications: it styles text, buttons and media,
 * picks a template layout, and creates the PendingIntents behind each tap. Click keys are an
 * action prefix, then an action type, then the notification id. When a button is used,
 * setButtonStatusAction writes prefix plus id as true into a button-status preferences file, and
 * getButtonStatus reads it back to draw pressed buttons; isButtonActionKey strips the type to
 * reach the same key. Colors and drawables depend on DarkModeChecker. After marking a button,
 * setButtonStatusAction re-posts the notification from JSON kept in a separate dark-mode
 * preferences file. handleRichPushIntent tracks a push and stamps its collapse key in
 * CollapseKeyStore unless that key already holds an active value.
 */
package push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.push.LinkActionActivity
import com.valvilio.tech.mobile.push.RichPushActionsReceiver
import com.valvilio.tech.mobile.push.RichPushAudioReceiver
import com.valvilio.tech.mobile.push.RichPushNotification
import com.valvilio.tech.mobile.push.model.richcomponent.Button
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Text
import androidx.core.content.ContextCompat
import app.darkmode.DarkModeContentParam
import jp.co.valvilio.health.android.R
import app.logcat.TagLogger
import util.DarkModeChecker
import util.PreferencesHelper

object RichPushComponentUtil {

    /**
     * Used by parseNotificationId to log ids that cannot be parsed.
     */
    internal val logger = DebugLogger(RichPushComponentUtil::class.java.simpleName)

    /**
     * Routes a tap on the whole notification body (R.id.main_container) by checking whether the
     * action string contains "launch_app". A null view makes this a no-op.
     */
    fun setMainClickAction(context: Context, notificationId: Int, view: RemoteViews?, action: String, intentExtra: Map<*, *>) {
        // The notification id is appended so that each notification's PendingIntent has its own
        // action string. Two notifications with the same action therefore do not overwrite each
        // other's extras.
        val key = action + notificationId
        val pendingIntent =
            if (action.contains("launch_app")) {
                createLaunchAppIntent(context, key, notificationId.toString(), intentExtra)
            } else {
                PushAnalytics.buildBroadcastIntent(context, key, notificationId.toString(), intentExtra)
            }
        view?.setOnClickPendingIntent(R.id.main_container, pendingIntent)
    }

    /**
     * Applies one Text model to one TextView and its background view. It returns early when the
     * view or the model is null.
     */
    fun bindTextView(context: Context, contentView: RemoteViews?, text: Text?, id: Int, backgroundId: Int) {
        contentView ?: return
        text ?: return
        // Only the first text slot (text_01) defaults to bold when no style is given. Other slots
        // keep a null or empty style, which falls to Typeface.NORMAL below.
        val style = if (id == R.id.text_01) {
            if (text.style.isNullOrEmpty()) "bold"
            else text.style
        } else text.style
        // A null content leaves title null, and setTextViewText then clears whatever text the view
        // held.
        val title = text.content?.let { SpannableString(it) }
        title?.apply {
            // The span covers the whole string (0 until length). Any style string other than the
            // three exact values renders as normal weight.
            setSpan(
                StyleSpan(
                    when (style) {
                        "bold" -> Typeface.BOLD
                        "italic" -> Typeface.ITALIC
                        "bold|italic" -> Typeface.BOLD_ITALIC
                        else -> Typeface.NORMAL
                    }
                ), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        contentView.setTextViewText(
            id,
            title
        )

        // Named sizes are mapped by getTextSize and applied in sp units.
        text.size?.let {
            contentView.setTextViewTextSize(
                id, TypedValue.COMPLEX_UNIT_SP,
                getTextSize(it).toFloat()
            )
        }

        // The dark mode color wins only in dark mode and only when it is non-empty; otherwise the
        // regular color is used. When both are missing, the view's current color is left
        // untouched. Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        val textInDark = if (DarkModeChecker.isDarkMode(context) &&
            text.colorDarkMode?.isNotEmpty() == true
        ) text.colorDarkMode
        else if (text.color?.isNotEmpty() == true) text.color
        else null

        textInDark?.apply {
            contentView.setTextColor(id, Color.parseColor(this))
        }

        // The background follows the same dark/light fallback as the text color. Unlike the text
        // color, it passes through normalizeColor, so a trailing-alpha "#RRGGBBAA" value is
        // accepted here.
        val bgInDark = if (DarkModeChecker.isDarkMode(context) &&
            text.backgroundDarkMode?.isNotEmpty() == true
        ) text.backgroundDarkMode
        else if (text.background?.isNotEmpty() == true) text.background
        else null
        bgInDark?.apply {
            contentView.setInt(backgroundId, "setBackgroundColor", Color.parseColor(normalizeColor(this)))
        }
    }

    /**
     * Does nothing unless the intent has an action, because the message JSON is read from the
     * extra whose name equals that action.
     */
    fun handleRichPushIntent(context: Context, intent: Intent, id: String?) {
        intent.action?.let {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val collapseKeyStore = CollapseKeyStore(context)
            // A collapse key counts as active when the store holds a value for it and that value,
            // read as a Long, is not -1. A stored "-1" is treated like a missing key, so the push
            // is tracked again.
            val isActive = id != null &&
                    collapseKeyStore.loadProperties().getProperty(id) != null &&
                    collapseKeyStore.loadProperties().getProperty(id).toString().toLong() != -1L

            // Gson returns null for a missing extra, which skips all tracking below.
            val intentExtra: Map<*, *>? = Gson().fromJson(intent.getStringExtra(intent.action), type)

            intentExtra?.let { extras ->
                if (isActive.not()) {
                    // track the push event
                    PushAnalytics.trackPushEvent(context, extras, "_rem_push_notify", false)

                    // Expired keys are pruned before the lookup, so a pruned id counts as
                    // unavailable and gets a fresh timestamp.
                    collapseKeyStore.removeExpiredKeys()
                    var isCollapseKeyAvailable = false

                    // Re-reads the store after pruning; an empty stored value also counts as
                    // unavailable.
                    id?.let {
                        isCollapseKeyAvailable = !collapseKeyStore.loadProperties().getProperty(
                            id
                        ).isNullOrEmpty()
                    }
                    if (!isCollapseKeyAvailable) {
                        // The timestamp is stored in milliseconds as a string under the collapse
                        // key id. The store is loaded, changed and saved in one block so that
                        // other keys are kept.
                        val timeStamp = System.currentTimeMillis().toString()
                        id?.let {
                            collapseKeyStore.run {
                                val properties = loadProperties()
                                properties.setProperty(
                                    id,
                                    timeStamp
                                )
                                saveProperties(properties)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the key to ensure that it has an action and that the key is set to show the action has happened
     */
    fun isButtonActionKey(context: Context, key: String): Boolean {
        // Only keys built from one of the three button prefixes qualify; any other key returns
        // false without reading preferences.
        if (key.contains("com.valvilio.tech.mobile.push.rich.button_01_action")
            || key.contains("com.valvilio.tech.mobile.push.rich.button_02_action")
            || key.contains("com.valvilio.tech.mobile.push.rich.button_03_action")
        ) {
            // Removes the first matching type tag, tried in the order callback, no_action, then
            // link. For example, prefix + "callback" + "42" becomes prefix + "42", which is the
            // key form that setButtonStatusAction writes. If none of the tags is present,
            // replacing "link" leaves the key unchanged.
            var index = "callback"
            if (key.contains(index).not()) {
                index = "no_action"
                if (key.contains(index).not()) {
                    index = "link"
                }
            }
            val newKey = key.replace(index, "")
            return getButtonStatus(context, newKey)
        }
        return false
    }

    /**
     * Returns true when any of the three buttons of this notification has been marked as used in
     * the button-status preferences.
     */
    fun hasAnyButtonAction(
        context: Context,
        notificationId: String
    ): Boolean {
        val button01ActionKey = "com.valvilio.tech.mobile.push.rich.button_01_action" + notificationId
        val button02ActionKey =
            "com.valvilio.tech.mobile.push.rich.button_02_action" + notificationId
        val button03ActionKey =
            "com.valvilio.tech.mobile.push.rich.button_03_action" + notificationId
        return getButtonStatus(context, button01ActionKey) ||
                getButtonStatus(context, button02ActionKey) ||
                getButtonStatus(context, button03ActionKey)
    }

    fun handleButtonStatus(context: Context, prefKey: String) {
        // The button prefixes such as "com.valvilio.tech.mobile.push.rich.button_01_action" are
        // all equally long, so this keeps only the notification id that follows. A key shorter
        // than the prefix throws here.
        val audioNotificationId = prefKey.substring(RichPushNotification.BUTTON_01_ACTION.length)
        // While this notification's audio is playing or has a positive start offset, the button is
        // not marked as used.
        val audioPlayer =
            RichPushAudioReceiver.audioPlayers[audioNotificationId] as RichPushAudioPlayer?
        val mediaPlayer = audioPlayer?.mediaPlayer
        if (audioPlayer != null && mediaPlayer != null && (mediaPlayer.isPlaying || audioPlayer.startOffset > 0)) {
            return
        } else {
            setButtonStatusAction(context, prefKey)

        }
    }

    /**
     * Marks the button key true with apply(), which writes asynchronously, and then may re-post
     * the notification. The key must have the form prefix + notification id.
     */
    private fun setButtonStatusAction(context: Context, prefKey: String) {
        val prefFileName = context.packageName + ".push.button_status"
        val editor = PreferencesHelper.getPreferences(context, prefFileName).edit()
        editor.putBoolean(prefKey, true).apply()

        val type = object : TypeToken<DarkModeContentParam>() {}.type
        val darkModePreference = getDarkModePreferences(context)
        // Re-posting happens only when the dark-mode preferences file exists and holds at least
        // one entry, and then only when an entry exists for this notification id.
        if (darkModePreference != null && !darkModePreference.all.isNullOrEmpty()) {
            // Same prefix cut as in handleButtonStatus. The remaining id is both the
            // dark mode preference key and, after toInt, the notification id to re-post.
            val notificationId = prefKey.substring(RichPushNotification.BUTTON_01_ACTION.length)
            darkModePreference.getString(notificationId, "")?.let {
                if (it.isNotEmpty()) {
                    val darkModeContentParam: DarkModeContentParam =
                        Gson().fromJson(it, type)

                    // Show the stored notification again on a muted channel
                    val notification = RichPushNotification(context)
                    // toInt throws NumberFormatException if the text after the prefix is not a
                    // plain integer.
                    notification.setNotificationId(notificationId.toInt())
                    darkModeContentParam.iconId?.let { iconId ->
                        notification.setSmallIconId(iconId.toInt())
                    }
                    notification.setTimeStamp(darkModeContentParam.timestamp)

                    // The channel is created before showRichPushNotification uses it. Re-posting
                    // on this low-importance channel keeps it from alerting again.
                    createMutedChannel(context, "DarkModeChannelId")
                    notification.isPreloadMedia = false
                    notification.showRichPushNotification(darkModeContentParam.messageData, "DarkModeChannelId")
                }
            }
        }
    }

    /**
     * Moves the alpha part of a "#RRGGBBAA" color to the front.
     */
    fun normalizeColor(colorString: String): String {
        // Moves the last two hex digits to the front, from "#RRGGBBAA" to "#AARRGGBB", which is
        // the order Color.parseColor reads. For example, "#11223344" drops '#' to get "11223344",
        // then takes "44" + "112233", giving "#44112233". Strings of seven characters or fewer,
        // such as "#FFFFFF", pass through unchanged. An empty string throws on colorString[0].
        return if (colorString[0] == '#' && colorString.length > 7) colorString.drop(1).let { str -> colorString[0] + str.drop(6) + str.take(6) } else colorString
    }

    fun setButtonClickIntent(
        context: Context,
        contentView: RemoteViews,
        buttonId: Int,
        button: Button?,
        action: String,
        intentExtra: Map<*, *>,
        notificationId: Int
    ) {
        // A null button, action or type skips the when block and falls through to the default at
        // the end.
        val actionType = button?.action?.type
        actionType?.let {
            when {
                actionType == "no_action" -> {
                    // The key embeds the type tag between prefix and id, matching the tags that
                    // isButtonActionKey strips.
                    val key = action + "no_action" + notificationId
                    val pendingIntent = createCallbackIntent(context, key, Gson().toJson(intentExtra, Map::class.java))
                    contentView.setOnClickPendingIntent(buttonId, pendingIntent)
                }

                actionType == "link" -> {
                    // Android 12 (S) and later forbid starting an activity from a receiver that a
                    // notification tap triggered. On those versions, link taps therefore open
                    // LinkActionActivity directly through an activity PendingIntent instead of a
                    // broadcast.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        val key = action + "link" + notificationId
                        val pendingIntent = createBroadcastIntent(context, key, button?.action?.uri, intentExtra)
                        contentView.setOnClickPendingIntent(buttonId, pendingIntent)
                    } else {
                        val uri = button?.action?.uri
                        val intentLink = Intent(context, LinkActionActivity::class.java)
                        // The extras use the literal "link_action" prefix as their key names. The
                        // notification id is the request code, so each notification gets its own
                        // PendingIntent.
                        intentLink.action = "link_action" + action
                        intentLink.putExtra("link_action", action)
                        intentLink.putExtra("link_actionuri", uri)
                        intentLink.putExtra("link_actionnotification_id", notificationId)
                        val pendingIntent = PendingIntent.getActivity(
                            context, notificationId,
                            intentLink, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        contentView.setOnClickPendingIntent(buttonId, pendingIntent)
                    }
                }

                actionType == "callback" -> {
                    val pendingIntent = createCallbackIntent(
                        context,
                        action + "callback" + notificationId, Gson().toJson(intentExtra, Map::class.java)
                    )
                    contentView.setOnClickPendingIntent(buttonId, pendingIntent)
                }

                else -> {
                    // Any unrecognized type is treated as launch_app, and no notification id extra
                    // is passed.
                    val pendingIntent = createLaunchAppIntent(context, action + "launch_app" + notificationId, null, intentExtra)
                    contentView.setOnClickPendingIntent(buttonId, pendingIntent)
                }
            }
            return
        }
        // This fallback is used when the button has no action type: a broadcast callback under a
        // launch_app key.
        val pendingIntent = createCallbackIntent(
            context, action + "launch_app" + notificationId,
            Gson().toJson(intentExtra, Map::class.java)
        )
        contentView.setOnClickPendingIntent(buttonId, pendingIntent)
    }

    /**
     * Creates the channel only if it is missing. Once a channel exists, re-creating it does not
     * change its importance.
     */
    fun createMutedChannel(context: Context, channelId: String) {
        val channelName = "MutedChannel"
        val channelImportance = NotificationManager.IMPORTANCE_LOW
        val notificationChannel = NotificationChannel(channelId, channelName, channelImportance)
        if (getNotificationManager(context).getNotificationChannel(channelId) == null) {
            getNotificationManager(context).createNotificationChannel(notificationChannel)
        }
    }

    /**
     * When show is true, the media image is hidden, the loading-fail text is shown, and the media
     * area gets a plain white or black background. When false, only the visibilities are swapped
     * back and the background is left as it was.
     */
    fun updateMediaPlaceholder(ctx: Context, contentView: RemoteViews, show: Boolean) {
        contentView.setViewVisibility(
            R.id.image_media_01,
            if (show) View.GONE else View.VISIBLE
        )

        contentView.setViewVisibility(
            R.id.image_loading_fail_text,
            if (show) View.VISIBLE else View.GONE
        )

        if (show) {
            var mediaBackgroundColor = "#FFFFFF"
            if (DarkModeChecker.isDarkMode(ctx)) {
                mediaBackgroundColor = "#000000"
            }
            // Seven-character colors pass through normalizeColor unchanged.
            mediaBackgroundColor = normalizeColor(mediaBackgroundColor)
            contentView.setInt(R.id.media_01, "setBackgroundColor", Color.parseColor(mediaBackgroundColor))
        }
    }

    /**
     * Request code 0 is shared by every call. PendingIntents are still kept apart because their
     * action strings differ, while a repeated action replaces the earlier extras through
     * FLAG_UPDATE_CURRENT. The payload is stored under an extra named after the action itself.
     */
    fun createCallbackIntent(context: Context, actionName: String, messageData: String): PendingIntent {
        val intent = Intent(context, RichPushActionsReceiver::class.java)
        intent.action = actionName
        intent.putExtra(actionName, messageData)
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun createLaunchAppIntent(context: Context, actionName: String, notificationId: String?, messageData: Map<*, *>):
            PendingIntent {
        val packageManager: PackageManager = context.packageManager
        // makeRestartActivityTask targets the package's launcher component and clears its task, so
        // the app starts fresh at its launch activity.
        val intent = Intent.makeRestartActivityTask(Intent(packageManager.getLaunchIntentForPackage(context.packageName)).component)
        intent.action = actionName
        intent.putExtra(actionName, Gson().toJson(messageData, Map::class.java))
        // The notification id is passed under actionName + "notification_id" and may be null.
        intent.putExtra(actionName + "notification_id", notificationId)

        return PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Builds a broadcast to RichPushActionsReceiver. The uri goes under action + "uri" and the
     * JSON payload under action, with the same request-code and flag behavior as
     * createCallbackIntent.
     */
    fun createBroadcastIntent(
        context: Context,
        action: String,
        uri: String?,
        messageData: Map<*, *>
    ): PendingIntent {
        val intent = Intent(context, RichPushActionsReceiver::class.java)
        intent.action = action
        intent.putExtra(action + "uri", uri)
        intent.putExtra(action, Gson().toJson(messageData, Map::class.java))
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun createMediaClickIntent(
        ctx: Context,
        notificationId: Int,
        intentExtra: Map<*, *>,
        media: Media
    ): PendingIntent {
        // The default "open_count" callback is used when the media has no action, or has a type
        // other than the three handled here.
        var pendingIntent = createCallbackIntent(
            ctx,
            "com.valvilio.tech.mobile.push.rich.media_actionopen_count" + notificationId,
            Gson().toJson(intentExtra, Map::class.java)
        )
        when (media.action?.type) {
            "callback" ->
                pendingIntent = createCallbackIntent(
                    ctx,
                    "com.valvilio.tech.mobile.push.rich.media_actioncallback" + notificationId, Gson().toJson(intentExtra, Map::class.java)
                )

            "link" -> {
                // The Android 12 rule applies here as for button links. On S and later, the link
                // opens directly in whichever app handles ACTION_VIEW for the uri, and
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from outside an
                // activity.
                pendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    createBroadcastIntent(
                        ctx,
                        "com.valvilio.tech.mobile.push.rich.media_actionlink" + notificationId,
                        uri = media.action?.uri,
                        messageData = intentExtra
                    )
                } else {
                    val uri = media.action?.uri
                    val viewIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(uri)
                    )
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    PendingIntent.getActivity(
                        ctx, 0,
                        viewIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            }

            "launch_app" ->
                pendingIntent = createLaunchAppIntent(
                    ctx,
                    "com.valvilio.tech.mobile.push.rich.media_actionlaunch_app" + notificationId, notificationId.toString(),
                    intentExtra
                )
        }
        return pendingIntent
    }

    /**
     * Sets alternative text only when alternativeTextContent is present. The argument named
     * notificationId is used as the TextView id for every call on the view.
     */
    fun bindAlternativeText(ctx: Context, view: RemoteViews, media: Media, notificationId: Int) {
        media.alternativeTextContent?.apply {
            view.setTextViewText(
                notificationId,
                this
            )
            media.alternativeTextSize?.apply {
                view.setTextViewTextSize(
                    notificationId,
                    TypedValue.COMPLEX_UNIT_SP,
                    getTextSize(this).toFloat()
                )
            }

            // When no color is given, the text defaults to white in dark mode and black otherwise.
            val mediaColorInHex = if (DarkModeChecker.isDarkMode(ctx)) {
                if (media.alternativeTextColorDarkMode.isNullOrEmpty()) {
                    "#FFFFFF"
                } else media.alternativeTextColorDarkMode
            } else {
                if (media.alternativeTextColor.isNullOrEmpty()) {
                    "#000000"
                } else media.alternativeTextColor
            }
            mediaColorInHex?.apply { view.setTextColor(notificationId, Color.parseColor(this)) }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun bindButtons(
        ctx: Context,
        view: RemoteViews,
        ext: Extended,
        data: Map<*, *>,
        notificationId: Int
    ) {

        // For each visible button, the shared actionButton container is made visible, the button
        // is drawn pressed or normal from its stored status, and its click intent is attached.
        // Hidden or missing buttons are skipped, and this method never hides the container.
        ext.button01?.let {
            if (it.isVisible) {
                view.setViewVisibility(R.id.actionButton, View.VISIBLE)
                bindButton(
                    ctx, view, ext.button01, R.id.button_01,
                    R.id.button_text_01, getButtonStatus(ctx, "com.valvilio.tech.mobile.push.rich.button_01_action" + notificationId)
                )

                RichPushComponentUtil.setButtonClickIntent(
                    ctx, view,
                    R.id.button_01, ext.button01,
                    "com.valvilio.tech.mobile.push.rich.button_01_action", data, notificationId
                )
            }
        }

        ext.button02?.let {
            if (it.isVisible) {
                view.setViewVisibility(R.id.actionButton, View.VISIBLE)
                bindButton(
                    ctx, view, ext.button02, R.id.button_02,
                    R.id.button_text_02, getButtonStatus(ctx, "com.valvilio.tech.mobile.push.rich.button_02_action" + notificationId)
                )

                RichPushComponentUtil.setButtonClickIntent(
                    ctx, view,
                    R.id.button_02, ext.button02,
                    "com.valvilio.tech.mobile.push.rich.button_02_action", data, notificationId
                )
            }
        }

        ext.button03?.let {
            if (it.isVisible) {
                view.setViewVisibility(R.id.actionButton, View.VISIBLE)
                bindButton(
                    ctx, view, ext.button03, R.id.button_03,
                    R.id.button_text_03, getButtonStatus(ctx, "com.valvilio.tech.mobile.push.rich.button_03_action" + notificationId)
                )

                RichPushComponentUtil.setButtonClickIntent(
                    ctx, view,
                    R.id.button_03, ext.button03,
                    "com.valvilio.tech.mobile.push.rich.button_03_action", data, notificationId
                )
            }
        }
    }

    /**
     * The label and visibility are set before the style check, so a button with no style shows its
     * text but keeps its existing background.
     */
    fun bindButton(context: Context, contentView: RemoteViews, button: Button?, id: Int, textId: Int, isButtonClicked: Boolean) {
        contentView.setTextViewText(textId, button?.label)
        var background = 0
        contentView.setViewVisibility(id, View.VISIBLE)
        if (button?.style == null) return
        val color = button?.color
        when (button?.style) {
            "dark" -> {
                // Styles "dark" and "light" use palette drawables with fixed text colors: black
                // for "dark" and white for "light".
                background = if (isButtonClicked) getPressedDrawable(context, color)
                else getBackgroundDrawable(context, color)
                contentView.setTextColor(textId, Color.BLACK)
            }

            "light" -> {
                background = if (isButtonClicked) getPressedDrawable(context, color)
                else getBackgroundDrawable(context, color)
                contentView.setTextColor(textId, Color.WHITE)
            }

            else -> {
                // Any other style is drawn as an outlined button: the text takes the color, and
                // the background is the transparent round drawable. When this style has no color,
                // background stays 0, and setBackgroundResource(0) removes the background.
                if (!color.isNullOrEmpty()) {
                    var colorValue = Color.parseColor(color)
                    if (isButtonClicked) {
                        // The match is on the exact string and is case-sensitive. A pressed button
                        // whose color is outside the six listed values, "#ffffff" for example,
                        // gets the crimson red pressed color.
                        val colorLightResId = when (color) {
                            "#047205" -> R.color.push_success_pressed
                            "#006497" -> R.color.push_info_pressed
                            "#A35E04" -> R.color.push_warning_pressed
                            "#000000" -> R.color.push_black_pressed
                            "#FFCC00" -> R.color.push_yellow_pressed
                            "#FFFFFF" -> R.color.push_white_pressed
                            else -> R.color.push_crimson_red_pressed
                        }
                        colorValue = ContextCompat.getColor(context, colorLightResId)
                    }
                    contentView.setTextColor(textId, colorValue)
                    background = R.drawable.push_round_button_transparent
                }
            }
        }
        contentView.setInt(textId, "setBackgroundResource", background)
    }

    /**
     * Sets an accessibility description on the media image only for launch_app and link actions.
     * Other actions leave any earlier description in place.
     */
    fun setImageDescription(context: Context, view: RemoteViews?, action: String?) {
        val description =
            when (action) {
                "launch_app" -> context.resources.getString(R.string.push_open_app)
                "link" -> context.resources.getString(R.string.push_open_link)
                else -> null
            }
        if (description != null) {
            view?.setContentDescription(R.id.image_media_01, description)
        }
    }

    /**
     * Returns -1 for a null or unknown template. Three extended templates switch to their _v_12
     * layouts on Android 12 and later, and template_extended_03 switches on baseType instead.
     */
    fun getTemplateLayout(template: String?, baseType: String? = "image"): Int {
        return when (template) {
            "template_banner_01" -> R.layout.push_template_banner_01
            "template_banner_02" -> R.layout.push_template_banner_02
            "template_banner_03" -> R.layout.push_template_banner_03
            "template_extended_01" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.layout.push_template_extended_01
                else R.layout.push_template_extended_01_v_12
            }
            "template_extended_02" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.layout.push_template_extended_02
                else R.layout.push_template_extended_02_v_12
            }
            "template_extended_03" -> {
                if (baseType == "audio") R.layout.push_template_extended_03_reduce_space
                else R.layout.push_template_extended_03
            }
            "template_extended_04" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.layout.push_template_extended_04
                else R.layout.push_template_extended_04_v_12
            }

            else -> -1
        }
    }

    fun isNotificationActive(context: Context, notificationId: Int): Boolean {
        // Matches by id only, ignoring notification tags.
        return getNotificationManager(context).activeNotifications.any { it.id == notificationId }
    }

    /**
     * Picks a normal-state button drawable by exact color string and dark mode. Any other string,
     * including lowercase hex or null, falls back to crimson red.
     */
    fun getBackgroundDrawable(context: Context, color: String?): Int {
        with(context) {
            return if (DarkModeChecker.isDarkMode(this)) {
                when (color) {
                    "#047205" -> R.drawable.push_success_normal_dark
                    "#006497" -> R.drawable.push_info_normal_dark
                    "#A35E04" -> R.drawable.push_warning_normal_dark
                    "#000000" -> R.drawable.push_black_normal_dark
                    "#FFCC00" -> R.drawable.push_yellow_normal_dark
                    "#FFFFFF" -> R.drawable.push_white_normal_dark
                    else -> R.drawable.push_crimson_red_normal_dark
                }
            } else {
                when (color) {
                    "#047205" -> R.drawable.push_success_normal_light
                    "#006497" -> R.drawable.push_info_normal_light
                    "#A35E04" -> R.drawable.push_warning_normal_light
                    "#000000" -> R.drawable.push_black_normal_light
                    "#FFCC00" -> R.drawable.push_yellow_normal_light
                    "#FFFFFF" -> R.drawable.push_white_normal_light
                    else -> R.drawable.push_crimson_red_normal_light
                }
            }
        }
    }

    /**
     * Reads the same preferences file that setButtonStatusAction writes to; a missing key reads as
     * false.
     */
    fun getButtonStatus(context: Context, action: String): Boolean {
        val prefFileName = context.packageName + ".push.button_status"
        return try {
            val sharedPref = PreferencesHelper.getPreferences(context, prefFileName)
            sharedPref.getBoolean(action, false)
        } catch (e: ClassCastException) {
            TagLogger(PreferencesHelper.TAG).debug("There is a preference with this name that is not a boolean.", e)
            false
        }
    }

    /**
     * This is the pressed-state counterpart of getBackgroundDrawable, with the same exact-match
     * and crimson red fallback.
     */
    fun getPressedDrawable(context: Context, color: String?): Int {
        with(context) {
            return if (DarkModeChecker.isDarkMode(this)) {
                when (color) {
                    "#047205" -> R.drawable.push_success_pressed_dark
                    "#006497" -> R.drawable.push_info_pressed_dark
                    "#A35E04" -> R.drawable.push_warning_pressed_dark
                    "#000000" -> R.drawable.push_black_pressed_dark
                    "#FFCC00" -> R.drawable.push_yellow_pressed_dark
                    "#FFFFFF" -> R.drawable.push_white_pressed_dark
                    else -> R.drawable.push_crimson_red_pressed_dark
                }
            } else {
                when (color) {
                    "#047205" -> R.drawable.push_success_pressed_light
                    "#006497" -> R.drawable.push_info_pressed_light
                    "#A35E04" -> R.drawable.push_warning_pressed_light
                    "#000000" -> R.drawable.push_black_pressed_light
                    "#FFCC00" -> R.drawable.push_yellow_pressed_light
                    "#FFFFFF" -> R.drawable.push_white_pressed_light
                    else -> R.drawable.push_crimson_red_pressed_light
                }
            }
        }
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        val mNotificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancel(notificationId)
    }

    /**
     * Maps named sizes to sp values for setTextViewTextSize. Any other string takes the default
     * size.
     */
    fun getTextSize(inputSize: String): Double {
        return when (inputSize) {
            "xsmall" -> 6.333333333333333
            "small" -> 8.333333333333332
            "xlarge" -> 13.0
            "large" -> 12.333333333333332
            else -> 10.333333333333332
        }
    }

    @Suppress("ReturnCount")
    fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Returns null only when context is null. The file holds one JSON DarkModeContentParam per
     * notification id key, which setButtonStatusAction reads.
     */
    fun getDarkModePreferences(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(context.packageName + ".push.dark_mode", Context.MODE_PRIVATE)

    /**
     * Returns -1 for any string that is not an Int; for example, "abc" and "3000000000" (beyond
     * Int range) both log and return -1.
     */
    fun parseNotificationId(notificationId: String): Int {
        return try {
            notificationId.toInt()
        } catch (exception: NumberFormatException) {
            logger.errorWithCause(exception, "Failed to parse notification id.", exception)
            -1
        }
    }
}
