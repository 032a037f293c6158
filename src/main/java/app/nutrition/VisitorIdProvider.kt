/*
 * Supplies a visitor id stored under "visitor_id", creating and saving a random UUID when none is
 * stored. The getter runs on every read, so the first read saves the id that later reads return.
 */
package app.nutrition

import app.events.EventTracker2
import app.events.VisitorIdRenewEvent
import karte.KarteApp
import karte.KarteContext
import karte.VisitorStorage
import app.plugins.VisitorIdListener
import java.util.UUID
import logging.Logger2

class VisitorIdProvider(val storage: KarteContext) : KarteApp.VisitorIdSource {

    init {
        // Reading visitorId here runs the getter, so construction alone can create and save an id.
        Logger2.warn("Karte.VisitorId", "Visitor id: " + visitorId)
    }

    override val visitorId: String
        get() {
            // The storage passed in must be a VisitorStorage, or this cast throws
            // ClassCastException.
            val visitorStorage = storage as VisitorStorage
            var visitorId = visitorStorage.get(null, "visitor_id") as String?
            if (visitorId == null) {
                val oldVisitorId = visitorStorage.get(null, "visitor_id") as String?
                visitorId = UUID.randomUUID().toString()
                visitorStorage.put(visitorId, "visitor_id")
                // This runs only when the second read returns an id. It tracks two renew events
                // and gives the new and old ids to each plugin that implements VisitorIdListener.
                if (oldVisitorId != null) {

                     EventTracker2.trackEvent(VisitorIdRenewEvent(visitorId, 2, null),oldVisitorId)
                     EventTracker2.trackEvent(VisitorIdRenewEvent(null, 1, oldVisitorId),null)

                    for (plugin in KarteApp.pluginManager.plugins) {
                        if (plugin is VisitorIdListener) {
                            plugin.onVisitorIdChanged(visitorId, oldVisitorId)
                        }
                    }
                }
            }
            return visitorId
        }
}
