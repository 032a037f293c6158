/*
 * Holds what the push manager uses on the device side: the analytics provider, read once at
 * construction, a token listener slot, a logger, and a single-thread scheduler for delayed tasks.
 */
package push

import analytics.AnalyticsProvider
import analytics.EventFilter2
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class PushDeviceTarget {

    interface TokenListener {
        fun onTokenReceived(token: String?)
    }

    val pushService: AnalyticsProvider?

    init {
        if (AnalyticsProvider.instance == null) {
            // Loads EventFilter2 before the instance is read
            EventFilter2.provider
        }
        pushService = AnalyticsProvider.instance
    }

    var tokenListener: TokenListener? = null

    val logger = DebugLogger(PushDeviceTarget::class.java.simpleName)

    val scheduler: ScheduledExecutorService? = Executors.newSingleThreadScheduledExecutor()

}
