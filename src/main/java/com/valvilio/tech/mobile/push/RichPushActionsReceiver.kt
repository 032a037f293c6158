package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import push.RichPushComponentUtil

/**
 * Receives the button and media clicks of rich push notifications (intents built by
 * RichPushComponentUtil.createCallbackIntent and createBroadcastIntent). The action is the
 * button or media prefix, the action type and the notification id; the payload JSON is stored
 * under the action and a link target under action + "uri".
 */
class RichPushActionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        val notificationId = action.takeLastWhile { it.isDigit() }
        RichPushComponentUtil.handleRichPushIntent(context, intent, notificationId)

        // Button clicks are recorded under the prefix plus the id, without the action type, so
        // the notification is re-drawn with the pressed button.
        if (action.startsWith(RichPushNotification.BUTTON_01_ACTION) ||
            action.startsWith(RichPushNotification.BUTTON_02_ACTION) ||
            action.startsWith(RichPushNotification.BUTTON_03_ACTION)
        ) {
            RichPushComponentUtil.handleButtonStatus(
                context,
                action.take(RichPushNotification.BUTTON_01_ACTION.length) + notificationId
            )
        }

        val type = action.removeSuffix(notificationId)
        when {
            type.endsWith(RichPushNotification.ACTION_TYPE_LINK) ->
                intent.getStringExtra(action + "uri")?.let { uri ->
                    val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(viewIntent)
                }

            type.endsWith(RichPushNotification.ACTION_TYPE_LAUNCH_APP) ->
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                }
        }
    }
}
