/*
 * Creates Android notification channels when constructed: first a fallback channel, then one
 * channel for each manifest meta-data entry whose key starts with "push.channel". Each such entry
 * points to a string-array resource. Its items are stripped of their prefixes, read by position
 * into a ChannelConfig and turned into a NotificationChannel. A single paramKeys list is shared
 * across entries and emptied after each one. Parse and creation errors for one entry are logged
 * and do not affect the other entries.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.push.ChannelConfig
import util.PushUtils

/**
 * This class is for supporting custom notification channel.
 *
 * It creates a fallback channel if it does not exist yet.
 */
class PnpNotificationChannel(context: Context) {

    internal val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val logger = DebugLogger(PnpNotificationChannel::class.java.simpleName)

    init {
        // set the fallback notification channel
        val notificationChannel = notificationManager
            .getNotificationChannel("FallbackChannelId")

        // The fallback channel is created only when it is missing, so building this class again
        // leaves an existing fallback channel unchanged.
        if (notificationChannel == null) {
            val name = "Default"
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val channel = NotificationChannel("FallbackChannelId", name, importance)
            try {
                notificationManager.createNotificationChannel(channel)
            } catch (e: IllegalStateException) {
                logger.errorWithCause(e, "Failed to create the fallback channel")
            }
        }

        val paramKeys: ArrayList<String> = arrayListOf()

        try {
            val appInfo = context.packageManager.run {
                // From API 33 the meta-data flag is passed as ApplicationInfoFlags; earlier
                // releases use the int overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                }
            }

            // metaData is null when the manifest declares no meta-data, and then no custom channel
            // is created.
            appInfo.metaData?.keySet()?.forEach { key ->

                if (key.startsWith("push.channel")) {
                    loadChannelProperties(context, appInfo.metaData, key, paramKeys)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The fallback channel has already been handled at this point, so only the custom
            // channels are skipped.
            logger.errorWithCause(e, "Failed to fetch channel properties")
        }
    }

    private fun loadChannelProperties(
        context: Context,
        metaData: Bundle,
        key: String,
        paramKeys: ArrayList<String>
    ) {
        // The meta-data value is read as the int id of a string array. An item without ':' is kept
        // whole, because indexOf returns -1 and the substring starts at 0, while "name:News"
        // becomes "News".
        val paramValues =
            context.resources.getStringArray(metaData.getInt(key))

        // keep only the value after the first ':' of each property
        paramValues.forEach { value: String ->
            paramKeys.add(value.substring(value.indexOf(':') + 1))
        }

        // A non-numeric flag or vibration value throws NumberFormatException, which is an
        // IllegalArgumentException and is caught here. An array with fewer than ten items throws
        // IndexOutOfBoundsException.
        try {
            createChannel(parseChannelParams(paramKeys))
        } catch (e: IllegalArgumentException) {
            logger.errorWithCause(e, "Failed to get channel param")
        } catch (e: IndexOutOfBoundsException) {
            logger.errorWithCause(e, "Failed to get channel param")
        }

        // The list is emptied so the next "push.channel" entry starts at index 0; otherwise
        // parseChannelParams would read this entry's values again.
        paramKeys.clear()
    }

    private fun createChannel(channelProperties: ChannelConfig) {
        // A config without an id or a name creates no channel and logs nothing.
        if (channelProperties.channelId.isEmpty() || channelProperties.name.isEmpty()) return

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        val channel = NotificationChannel(
            channelProperties.channelId,
            channelProperties.name,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply { // Configure the primary parameters
            enableLights(channelProperties.enableLights)
            lightColor = channelProperties.lightColor
            enableVibration(channelProperties.enableVibration)
            // Whitespace is removed before splitting, so "0, 250, 250" becomes [0, 250, 250], and
            // an empty string gives an empty pattern.
            vibrationPattern = if (channelProperties.vibrationPattern.isEmpty()) LongArray(0)
            else channelProperties.vibrationPattern
                .replace("\\s+".toRegex(), "").split(",").map { it.toLong() }.toLongArray()
            setShowBadge(channelProperties.showBadge)
            // Replaces the default importance given to the constructor with the configured value.
            setImportance(channelProperties.importance)
            // An empty sound item was mapped to null in parseChannelParams, so setSound is not
            // called and the channel keeps the system default sound.
            if (channelProperties.sound != null) setSound(channelProperties.sound, audioAttributes)
            // setAllowBubbles exists only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setAllowBubbles(channelProperties.allowBubbles)
            }
        }

        try {
            notificationManager.createNotificationChannel(channel)
        } catch (e: IllegalStateException) {
            logger.errorWithCause(e, "Failed to create a notification channel")
        }
    }

    companion object {
        /**
         * Reads fixed positions 0 to 9. A flag item is true only for an integer above zero, so "1"
         * enables a feature and "0" or "-1" disables it.
         */
        private fun parseChannelParams(paramValues: ArrayList<String>): ChannelConfig {
            // creating a channel configuration
            return ChannelConfig(
                channelId = paramValues[0],
                name = paramValues[1],
                importance = Integer.parseInt(paramValues[2]),
                allowBubbles = Integer.parseInt(paramValues[3]) > 0,
                showBadge = Integer.parseInt(paramValues[4]) > 0,
                enableLights = Integer.parseInt(paramValues[5]) > 0,
                lightColor = PushUtils.parseColor(paramValues[6]),
                enableVibration = Integer.parseInt(paramValues[7]) > 0,
                vibrationPattern = paramValues[8],
                sound = if (paramValues[9].isNotEmpty()) Uri.parse(paramValues[9]) else null
            )
        }
    }
}
