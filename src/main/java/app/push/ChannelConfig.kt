package app.push

import android.net.Uri

/** Settings of one custom notification channel, read from the app's metadata. */
data class ChannelConfig(
    val channelId: String,
    val name: String,
    val importance: Int,
    val allowBubbles: Boolean,
    val showBadge: Boolean,
    val enableLights: Boolean,
    val lightColor: Int,
    val enableVibration: Boolean,
    val vibrationPattern: String,
    val sound: Uri?
)
