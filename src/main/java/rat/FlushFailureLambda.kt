package rat

import analytics.EventDispatcher

internal class FlushFailureLambda(
        private val tracker: RatTracker,
        private val eventWriter: EventDispatcher
) : Function1<Exception, Unit> {
    /**
     * Unlike the success path, this keeps pendingEvents queued for later.
     */
    override fun invoke(exception: Exception) {
        tracker.isActive.set(false)
        eventWriter.onEvent(RatTracker.defaultTask)
    }
}
