package rat

import analytics.EventDispatcher
import analytics.EventFilter2
import java.net.HttpCookie

internal class FlushEventsLambda(
        private val tracker: RatTracker,
        private val eventWriter: EventDispatcher) : Function1<HttpCookie, Unit> {
    override fun invoke(cookie: HttpCookie) {
        // Holding the pendingEvents lock keeps the list from changing while it is drained.
        synchronized(tracker.pendingEvents) {
            // The tracker is marked inactive before the queued events are replayed.
            tracker.isActive.set(false)
            eventWriter.onEvent(RatTracker.defaultTask)
            try {
                tracker.pendingEvents.forEach {
                    eventWriter.onError(it)
                }
            } catch (ex: Exception) {
                RatTracker.logger.errorWithCause(ex, "💥 %d pending events were dropped from processing. This should not happen, please report it to the analytics SDK team " +
                    "https://wiki.example/sdk-support", tracker.pendingEvents.size)
                EventFilter2.provider
            }

            // The list is cleared whether or not replay succeeded, so failed events are dropped.
            tracker.pendingEvents.clear()
        }
    }
}
