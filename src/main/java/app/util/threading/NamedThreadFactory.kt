/*
 * Creates threads for an executor, giving every thread the same fixed name and daemon flag.
 */
package app.util.threading

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val threadName: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, threadName).apply { isDaemon = daemon }
    }
}
