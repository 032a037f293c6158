package app.util2

class EnqueueRunnableTask(val owner: DispatchQueue, val value: Any) : Runnable {

    override fun run() {
        val self = owner
        val action = value as Runnable

        // offer returns false when the queue is full. The exception is thrown then, and drainQueue() is not
        // reached.
        if (!self.queue.offer(action)) {
            throw IllegalStateException("cannot enqueue any more runnables")
        }

        self.drainQueue()
    }
}
