package app.analytics

import android.os.Bundle
import app.util.threading.b_2
import listitem.d_2
import okhttp3.internal.connection.RealConnectionPool
import v9.a_2
import java.net.Socket
import java.util.concurrent.TimeUnit

class AnalyticsLogger private constructor(
    private val delegate: Any,
) : AnalyticsSink {

    constructor(): this(
        RealConnectionPool(d_2.i, TimeUnit.MINUTES)
    )

    constructor(analyticsConnector: a_2): this(analyticsConnector as Any)

    /**
     * An instance from the no-arg constructor has no a_2 delegate and logs nothing.
     */
    override fun logEvent(parameters: Bundle) {
        (delegate as? a_2)?.c("clx", "_ae", parameters)
    }

    /**
     * Closes and removes every pooled connection that carries no calls, and cancels the
     * pool's cleanup queue once no connections are left.
     */
    fun evictIdleConnections() {
        // This cast only succeeds when the no-arg constructor built this instance. The a_2
        // constructor makes it throw ClassCastException.
        val connectionPool = delegate as RealConnectionPool
        val iterator = connectionPool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next()
            // The check and the removal happen under the connection's lock, so no call can attach
            // between them.
            val closableConnection: Socket? = synchronized(connection) {
                // An in-use connection stays in the pool
                if (connection.p.isEmpty()) {
                    iterator.remove()
                    connection.j_2 = true
                    connection.d!!
                } else {
                    null
                }
            }
            if (closableConnection == null) {
                continue
            }
            // The socket is closed outside the lock, so the lock isn't held during the close.
            b_2.d(closableConnection)
        }

        // No connections left == nothing more to clean up
        if (connectionPool.connections.isEmpty()) {
            connectionPool.c.a()
        }
    }
}
