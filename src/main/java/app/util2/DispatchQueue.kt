package app.util2

import java.util.ArrayDeque
import java.util.Queue

/**
 * Queue of runnables that EnqueueRunnableTask fills; drainQueue runs them in order. A runnable
 * enqueued while the queue is draining runs in the same pass.
 */
class DispatchQueue {

    val queue: Queue<Runnable> = ArrayDeque()

    private var isDraining = false

    fun drainQueue() {
        if (isDraining) return
        try {
            isDraining = true
            while (queue.isNotEmpty()) {
                queue.poll()?.run()
            }
        } finally {
            isDraining = false
        }
    }
}
