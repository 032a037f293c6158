/*
 * Checks and forwards analytics events to a sender. The static helpers build an event or take one,
 * then pass it to whatever tracker `KarteApp.instance` holds, so the instance's `pushEvent` does
 * the real work. `pushEvent` first checks opt-out. It then collects naming warnings and logs them,
 * and refreshes the session on view events. Last, it builds a payload from the visitor, the app
 * key and the session token, and sends it. Oversized payloads are logged and dropped. Exceptions
 * thrown while building or sending are logged, not rethrown.
 */
package app.events

import analytics2.EventPayload
import analytics2.EventSender
import karte.KarteApp
import karte.KarteInAppMessaging
import logging.Logger2
import utils.EventUtils

class EventTracker2 : KarteApp.Tracker {
  val sender = EventSender()

  companion object {
    @JvmStatic
    fun trackEvent(
      event: AppEvent,
      visitorId: String?,
    ) {
      dispatch(event, visitorId, null)
    }

    @JvmStatic
    fun trackViewEvent(
      eventName: String,
      screenName: String,
      values: Map<String, Any?>?
    ) {
      // `viewId` is only set when `values` holds a String under "view_id"; a missing map, a
      // missing key or any other type gives null.
      val viewId = values?.get("view_id") as? String
      val event = PnpConfig(
        eventName,
        viewId,
        screenName,
        values
      )

      dispatch(event = event, visitorId = null, callback = null)
    }

    @JvmStatic
    fun dispatch(event: AppEvent, visitorId: String?, callback: Callback2?) {
      // When no tracker is registered, the safe call skips the push, so the event is dropped
      // silently.
      KarteApp.instance.eventTracker?.pushEvent(event, visitorId, callback)
    }
  }

  @Suppress("SpellCheckingInspection")
  override fun pushEvent(event: AppEvent, visitorId: String?, callback: Callback2?) {
    // Opted out when forced, otherwise the stored "opt_out" flag with the configured default
    val optOut = KarteApp.instance.optOut
    val isOptedOut = if (optOut != null) {
      if (KarteInAppMessaging.isForcedOptOut) {
        true
      } else {
        // The `as Boolean` cast runs outside the later `runCatching`, so a stored value that is
        // not a Boolean makes `pushEvent` throw.
        optOut.repository.get(optOut.config.isOptOutDefault, "opt_out") as Boolean
      }
    } else {
      false
    }
    // This returns before any warning or send, so an opted-out event leaves no trace in the log.
    if (isOptedOut) return

    val name = event.name
    val eventNameString = name.value

    val warningTexts = mutableListOf<String>()
    val eventWithMultiByteFieldName =
      eventNameString.isNotEmpty() && EventUtils.multiByteCharPattern.matcher(eventNameString)
        .find()
    if (!eventWithMultiByteFieldName) {
      warningTexts.add("Multi-byte character in event name is deprecated: Event=$eventNameString")
    }

    // A name counts as valid if it is empty, is one of the two message event names or
    // "_fetch_variables", or has no invalid characters and no leading "_". For example, "_custom"
    // gets a warning but "_fetch_variables" does not.
    val eventNameInvalid = !(eventNameString.isEmpty() ||
      eventNameString == MessageEventType.MessageReady.value ||
      eventNameString == MessageEventType.MessageSuppressed.value ||
      eventNameString == "_fetch_variables" ||
      (
        !EventNameRules.invalidCharsPattern.matcher(eventNameString).find() &&
        !eventNameString.startsWith("_")
      ))
    if (eventNameInvalid) {
      warningTexts.add(
        "[^a-z0-9_] or starting with _ in event name is deprecated: Event=$eventNameString"
      )
    }

    val attrs = event.attributes
    // An empty attribute object skips the scan. Otherwise one matching key is enough for a single
    // warning, for example "a.b", "$x" or any key in `reservedKeys`.
    val eventFieldNameDeprecated: Boolean = if (attrs.length() == 0) {
      false
    } else {
      EventUtils.fieldsOf(attrs).any {
        it.key.startsWith("$") ||
        it.key.contains(".") ||
        EventNameRules.reservedKeys.contains(it.key)
      }
    }
    if (eventFieldNameDeprecated) {
      warningTexts.add("Contains dots(.) or stating with $ or ${EventNameRules.reservedKeys} in event field name is deprecated: EventName=$eventNameString,FieldName=$attrs")
    }
    // These warnings are only logged; none of them stops the event from being sent.
    for (warningText in warningTexts) {
      Logger2.warn("Karte.Tracker", warningText)
    }

    if (event.nameDeprecated) {
      Logger2.warn(
        "Karte.Tracker",
        "[^a-z0-9_] or starting with _ in event name is deprecated: Event=${name.value}"
      );
    }
    if (event.fieldsDeprecated) {
      Logger2.warn(
        "Karte.Tracker",
        "Contains dots(.) or stating with $ or ${event.reservedKeysText} in event field name is deprecated: EventName=${name.value},FieldName=$attrs"
      );
    }

    Logger2.debug("Karte.Tracker", "track")
    // The session is refreshed before the payload reads `sessionState.token`, so a view event
    // carries the refreshed token.
    if (name.value == EventType.View.value) {
      KarteApp.instance.sessionState.refresh()
    }

    runCatching {
      val data = EventPayload(
        visitor_id = visitorId ?: KarteApp.KarteSdkCompanion.appUserId(),
        app_key = KarteApp.instance.appKey,
        session_token = KarteApp.instance.sessionState.token,
        event = event
      )
      // When `data.size()` exceeds 1048576, the event is dropped and `callback` is never handed to
      // the sender.
      if (data.size() > 1048576) {
        Logger2.warn("Karte.Tracker", "Event values too big. " + data.size());
      } else {
        sender.send(data, callback)
      }
    }.onFailure {
      Logger2.error("Karte.Tracker", "Exception occurred when push event. $it", null)
    }
  }
}
