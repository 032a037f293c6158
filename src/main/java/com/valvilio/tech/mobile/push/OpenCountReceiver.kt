package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import push.RichPushComponentUtil

/**
 * Receives taps on push notifications built by PushAnalytics.buildBroadcastIntent: the payload
 * JSON is stored under the action and the notification id under action + "notification_id".
 * The open is tracked, and "launch_app" actions then bring up the app.
 */
class OpenCountReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        RichPushComponentUtil.handleRichPushIntent(
            context,
            intent,
            intent.getStringExtra(action + "notification_id")
        )
        if (action.contains(RichPushNotification.ACTION_TYPE_LAUNCH_APP)) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
            }
        }
    }
}
