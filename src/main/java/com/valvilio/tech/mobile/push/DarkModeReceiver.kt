package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.darkmode.DarkModeContentParam
import com.google.gson.Gson
import push.RichPushComponentUtil
import util.DarkModeChecker

/**
 * Registered for ACTION_CONFIGURATION_CHANGED once a rich push arrives. When the dark mode setting
 * differs from the one a shown rich notification was built in (stored by RichPushNotification
 * under "<package>.push.dark_mode"), that notification is built again on the muted channel.
 */
class DarkModeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val preferences = RichPushComponentUtil.getDarkModePreferences(context) ?: return
        val isDarkMode = DarkModeChecker.isDarkMode(context)
        preferences.all.forEach { (key, value) ->
            val param = Gson().fromJson(value as? String ?: return@forEach, DarkModeContentParam::class.java)
            val notificationId = param?.notificationId ?: return@forEach
            if (param.previousMode == isDarkMode ||
                !RichPushComponentUtil.isNotificationActive(context, notificationId)
            ) return@forEach

            val notification = RichPushNotification(context)
            notification.setNotificationId(notificationId)
            param.iconId?.let { notification.setSmallIconId(it) }
            notification.setTimeStamp(param.timestamp)
            RichPushComponentUtil.createMutedChannel(context, "DarkModeChannelId")
            notification.isPreloadMedia = false
            notification.showRichPushNotification(param.messageData, "DarkModeChannelId")
        }
    }
}
