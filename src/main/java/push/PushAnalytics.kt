/*
 * Sends analytics events for push registration and for received or displayed push messages, and
 * builds the PendingIntent that reports a notification interaction to OpenCountReceiver. For
 * message events a tracking id is derived from the payload, and a missing id throws before
 * anything is tracked. Request id, client id, push type, source and format are then added, and
 * parameters with null values are dropped before sending.
 */
package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.push.OpenCountReceiver
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import util.PushUtils

/**
 * This object provides API for tracking PNP push events.
 */
internal object PushAnalytics {
    private val logger = DebugLogger(PushAnalytics::class.java.simpleName)

    /**
     * Build a PendingIntent with BroadcastReceiver to track push event.
     */
    internal fun buildBroadcastIntent(
        context: Context,
        actionName: String,
        notificationId: String?,
        trackingInfo: Map<*, *>
    ): PendingIntent {
        // The action name is also the extra key: for action "open" the JSON goes under "open" and
        // the notification id under "opennotification_id".
        val intent = Intent(context, OpenCountReceiver::class.java)
        intent.action = actionName
        intent.putExtra(actionName, Gson().toJson(trackingInfo, MutableMap::class.java))
        intent.putExtra(actionName + "notification_id", notificationId)
        // With request code 0 and FLAG_UPDATE_CURRENT, calls whose intents match by action and
        // component share one PendingIntent, and each new call replaces its extras; FLAG_IMMUTABLE
        // stops senders from filling in the intent.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Track registration events.
     */
    internal fun trackRegistrationEvent(
        eventType: String,
        deviceId: String,
        pnpClientId: String,
        pushType: String
    ): Boolean {
        // Returns false and sends nothing when either id is empty; pushType is checked only for
        // the auto-register event.
        if (deviceId.isNotEmpty() && pnpClientId.isNotEmpty()) {
            val eventParams: MutableMap<String, String> = HashMap()
            eventParams["deviceId"] = deviceId
            eventParams["pnp_client_id"] = pnpClientId
            if (eventType == "_rem_push_auto_register" && pushType.isNotEmpty()) eventParams["push_type"] =
                pushType
            Event(eventType, eventParams).track()
            return true
        }
        return false
    }

    /**
     * Track push events _rem_push_received or _rem_push_notify.
     */
    internal fun trackPushEvent(
        context: Context,
        payloadData: Map<*, *>,
        eventType: String,
        isSilentPush: Boolean
    ) {
        // Tracking id precedence: a "rid" value wins; without "notification_id" an id is taken
        // from the text; otherwise the id is "nid:" plus the notification id. Rich pushes use
        // banner text02 when it is present, else text01, while plain pushes check title before
        // message.
        val richOpenId: String? = if (payloadData.containsKey("_rich_template")) {
            val richPushMessage = Gson().fromJson(
                payloadData["_rich_template"] as String?,
                Template::class.java
            )
            val title = richPushMessage.banner?.text01?.content
            val message = richPushMessage.banner?.text02?.content
            when {
                payloadData["rid"] != null -> "rid:" + payloadData["rid"]
                payloadData["notification_id"] == null -> {
                    if (message != null) {
                        PushUtils.parseRichTemplate(message)?.let {
                            "msg:" + it
                        }
                    } else {
                        title?.let { PushUtils.parseRichTemplate(it) }
                            ?.let { "title:" + it }
                    }
                }
                else -> "nid:" + payloadData["notification_id"]
            }
        } else {
            when {
                payloadData["rid"] != null -> "rid:" + payloadData["rid"]
                payloadData["notification_id"] == null -> {
                    if (payloadData["title"] != null) {
                        payloadData["title"]?.let { PushUtils.parseRichTemplate(it as String) }
                            ?.let { "title:" + it }
                    } else if (payloadData["message"] == null) {
                        // A plain payload with no rid, notification_id, title or message gets this
                        // fixed id instead of failing.
                        val ratReservedTrackingId = "rid:NonPNPService"
                        ratReservedTrackingId
                    } else {
                        payloadData["message"]?.let { PushUtils.parseRichTemplate(it as String) }
                            ?.let { "msg:" + it }
                    }
                }
                else -> "nid:" + payloadData["notification_id"]
            }
        }
        // Also reached when parseRichTemplate yields null for the chosen text, so such a push is
        // never tracked.
        if (richOpenId.isNullOrEmpty()) throw PushManager.MissingTrackingIdException()
        val eventParams: MutableMap<String, Any?> = HashMap()
        eventParams["tracking_id"] = richOpenId
        eventParams["push_notify_value"] = richOpenId
        // "_pnp_reserved" is parsed only when it is present and does not contain "{}"; otherwise
        // the request id is null and is filtered out later.
        eventParams["push_request_id"] = BackgroundRunner.run {
            val pnpReserved = payloadData["_pnp_reserved"] as String?
            if (pnpReserved == null || pnpReserved.contains("{}")) null
            else Gson().fromJson(pnpReserved, PnpReservedParam::class.java).requestId
        }
        eventParams["pnp_client_id"] = BackgroundRunner.getMetaDataString(
            context,
            "com.valvilio.tech.mobile.push.PnpClientId"
        )
        // The same JSON is parsed a second time for the push type, which is added only when it is
        // non-empty.
        val pushType = BackgroundRunner.run {
            val pnpReserved = payloadData["_pnp_reserved"] as String?
            if (pnpReserved == null || pnpReserved.contains("{}")) null
            else Gson().fromJson(pnpReserved, PnpReservedParam::class.java).pushType
        }
        if (!pushType.isNullOrEmpty()) eventParams["push_type"] = pushType
        if (eventType == "_rem_push_notify") eventParams["push_source"] =
            "ordinary_push"
        // Silent takes precedence, so a silent push carrying "_rich_template" is still reported as
        // "silent_push".
        eventParams["push_format"] = if (isSilentPush) {
            "silent_push"
        } else if (payloadData.containsKey("_rich_template")) {
            "rich_push"
        } else "regular_push"
        logger.debug("Push event ($eventType) data: %s", eventParams.toString())
        // Any event type other than "_rem_push_received" is sent as "_rem_push_notify".
        // Null-valued parameters, such as a missing pnp_client_id, are removed first.
        Event(
            if (eventType == "_rem_push_received") "_rem_push_received"
            else "_rem_push_notify", eventParams.filterValues { it != null } as Map<String, Any>
        ).track()
    }
}
