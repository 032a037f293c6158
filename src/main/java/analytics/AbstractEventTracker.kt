package analytics

/**
 * Base class for any event filter that needs to track an event.
 */
internal abstract class AbstractEventTracker(eventDelivery: EventDispatcher) : AbstractEventFilter() {
    /**
     * Subclasses see the dispatcher only through the EventListener interface.
     */
    val delivery: EventListener = eventDelivery
}
