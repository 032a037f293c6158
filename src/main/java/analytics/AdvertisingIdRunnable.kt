/*
 * Looks up the advertising ID on the thread running this Runnable and stores it on the shared
 * DishDetailState. It then replays the events queued while the lookup ran and, when tracking is
 * enabled, writes the user cookies. The replay sits in finally, so it runs even if the lookup
 * throws.
 */
package analytics

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import identity.AppContextHolder

class AdvertisingIdRunnable(private val owner: DishDetailState) : Runnable {
    override fun run() {
        val state = owner
        try {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(state.context)
                // A null info leaves any advertisingId already on the state unchanged.
                info?.let { state.advertisingId = info.id }
            } catch (e: Exception) {
                state.logger.debugWithCause(e, "Retrieving Google advertising ID failed")
            }
        } finally {
            state.flushing.set(false)
            val logger = state.logger
            val pending = state.pendingEvents
            logger.debug("Processing %d Pending Events \ud83c\udf89!", pending.size)
            try {
                for (overdueEvent in pending) {
                    state.trackEvent(overdueEvent)
                }
            } catch (e: Exception) {
                logger.warnWithCause(e, "\ud83d\udca5 %d pending events were dropped from processing. This should not happen, please report it to the analytics SDK team https://wiki.example/x/analytics-sdk", pending.size)
            }
            // The queue is cleared even when the replay threw partway, so events after the failing
            // one are dropped rather than retried.
            pending.clear()
            if (state.trackingEnabled.get()) {
                val cookies = state.cookieHelper
                val appContext = AppContextHolder.instance
                // An empty user ID is passed as null, like a missing app context, and
                // setUserCookies then returns without writing anything.
                val userId = if (appContext == null) null else appContext.userId.takeIf { !it.isNullOrEmpty() }
                cookies.setUserCookies(userId, state.advertisingId)
            }
        }
    }
}
