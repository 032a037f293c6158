package analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.callbacks.DeferredRunnable
import app.install.callback.InstallTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps event payloads in [buffer] and delivers them in batches through [sender]; the delivery
 * runs (app.callbacks.DeliveryRunnable) go through [executor], timers and retries through
 * [scheduler].
 */
class EventDispatcher(
    val buffer: EventPayloadQueue,
    val executor: ExecutorService,
    val sender: HttpClient,
    context: Context
) : EventListener {
    val logger = AnalyticsLogger()
    val requestInFlight = AtomicBoolean(false)
    /** Payloads waiting in [buffer]; -1 while unknown. */
    val pendingCount = AtomicInteger(-1)
    val retryScheduled = AtomicBoolean(false)
    val backoffMillis = AtomicLong(30000L)
    val networkMonitor = NetworkMonitor(context)
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    @Volatile
    var scheduledFuture: ScheduledFuture<*>? = null
    /** Hands a delivery run to [executor]. */
    val deliveryTask: Runnable = DeferredRunnable(1, this)
    /** The delivery mode last set: [NetworkState.ONLINE] sends each payload at once, otherwise payloads wait for the timer. */
    private val mode = AtomicInteger(NetworkState.ONLINE.state)

    fun scheduleDelivery(task: Runnable, delayMillis: Long) {
        scheduledFuture = scheduler.schedule(task, delayMillis, TimeUnit.MILLISECONDS)
    }

    fun setNetworkState(state: NetworkState) {
        onEvent(state)
    }

    /** Sets the delivery mode from the task's priority and starts a delivery run. */
    override fun onEvent(action: InstallTask) {
        mode.set(action.priority)
        deliveryTask.run()
    }

    /** Queues one event payload (JSON text). */
    override fun onError(message: String) {
        executor.execute {
            buffer.add(message)
            if (pendingCount.get() >= 0) pendingCount.incrementAndGet()
            if (mode.get() == NetworkState.ONLINE.state) deliveryTask.run()
        }
    }

    /** Called by [DeliverySuccessListener]: the first [count] payloads reached the server. */
    fun onDelivered(count: Int) {
        executor.execute {
            buffer.drop(count)
            pendingCount.set(buffer.size())
            requestInFlight.set(false)
            if (pendingCount.get() > 0) deliveryTask.run()
        }
    }

    /** Called by [DeliveryFailureListener]: the payloads stay queued and are sent again later. */
    fun onDeliveryFailed(count: Int, e: Exception) {
        logger.errorWithCause(e, "Delivery of %d events failed, they stay queued.", count)
        requestInFlight.set(false)
        retryScheduled.set(true)
        scheduleDelivery(deliveryTask, backoffMillis.get())
    }

    /** Whether the device has a usable default network, kept up to date by the system. */
    class NetworkMonitor(context: Context) {
        val isConnected = AtomicBoolean(true)

        init {
            context.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) = isConnected.set(true)
                    override fun onLost(network: Network) = isConnected.set(false)
                }
            )
        }
    }
}
