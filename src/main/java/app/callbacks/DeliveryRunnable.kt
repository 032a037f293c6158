package app.callbacks

import androidx.appcompat.widget.p1_2
import pager.BaseDotsIndicator
import analytics.DeliveryFailureListener
import analytics.DeliverySuccessListener
import analytics.EventDispatcher
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class DeliveryRunnable(private val unique: Int, private val pack: Any?) : Runnable {
    override fun run() {
    when(unique){
            0 -> l3_2.u(pack as l3_2)
            1 -> {
                val dispatcher = pack as EventDispatcher
                val requestInFlight = dispatcher.requestInFlight
                val logger = dispatcher.logger
                // A delivery already in flight makes this run a no-op, and nothing is rescheduled
                // here.
                if (requestInFlight.get()) {
                    logger.debug("Skipping request delivery because there already is a request in flight")
                } else {
                    val pendingCount = dispatcher.pendingCount
                    val buffer = dispatcher.buffer
                    // A negative pending count means unknown, so it is refreshed from the buffer
                    // size before deciding to send.
                    if (pendingCount.get() <= -1) {
                        pendingCount.set(buffer.size())
                    }
                    // The do/while(false) never loops; break jumps to the fallback scheduling
                    // after it.
                    do {
                        if (pendingCount.get() > 0) {
                            val retryScheduled = dispatcher.retryScheduled
                            val backoffMillis = dispatcher.backoffMillis
                            if (!dispatcher.networkMonitor.isConnected.get()) {
                                logger.debug("Rescheduling deliver due to no network connection.")
                                // Example: at 30000 ms this retry waits 30000 ms, and the next
                                // wait becomes 60000 plus 1000 to 30000, so 61000 to 90000 ms.
                                val delay = backoffMillis.get()
                                // doubles the wait and adds one to thirty seconds of jitter
                                backoffMillis.set(2 * delay + (Random.nextInt(30) + 1) * 1000)
                                retryScheduled.set(true)
                                dispatcher.scheduleDelivery(dispatcher.deliveryTask, delay)
                                return
                            }
                            // Connected again, so the backoff returns to its 30 s base.
                            retryScheduled.set(false)
                            backoffMillis.set(30000L)
                            val events = try {
                                buffer.take()
                            } catch (e: Exception) {
                                logger.error(e, "An error occurred while retrieving payload from database.")
                                // A read failure clears the in-flight flag below and schedules
                                // another attempt in 30 s.
                                break
                            }
                            val count = events.size
                            // An empty batch returns without scheduling a retry.
                            if (count == 0) {
                                return
                            }
                            // Set before sending so overlapping runs skip; the pending timer is
                            // cancelled because a send starts now.
                            requestInFlight.set(true)
                            dispatcher.scheduledFuture?.cancel(true)
                            logger.debug("RAT PAYLOAD ->\n%s", events.toString())
                            logger.debug("Starting request to send %d events to RAT", count)
                            val bytes = m0_2.a("cpkg_none=", events.toString()).toByteArray(Charsets.UTF_8)
                            dispatcher.sender.send(
                                bytes,
                                DeliverySuccessListener(dispatcher, count),
                                DeliveryFailureListener(dispatcher, count)
                            )
                            // Returns with requestInFlight still set; both listeners receive the
                            // batch count.
                            return
                        }
                        logger.debug("Skipping request delivery there are no events to deliver to RAT")
                    } while (false)
                    requestInFlight.set(false)
                    try {
                        val future = dispatcher.scheduledFuture
                        // Schedules only when no timer is pending, so repeated runs never stack
                        // timers; scheduling errors are ignored.
                        if (future == null || future.isDone) {
                            dispatcher.scheduledFuture = dispatcher.scheduler.schedule(
                                p1_2(3, dispatcher), 30000L, TimeUnit.MILLISECONDS
                            )
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            else -> (pack as BaseDotsIndicator).e()
        }
    }
}
