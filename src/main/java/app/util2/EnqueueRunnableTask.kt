package app.util2

import androidx.lifecycle.f_2

class EnqueueRunnableTask(val owner: f_2, val value: Any) : Runnable {

    override fun run() {
        val self = owner
        val action = value as Runnable

        // offer returns false when the queue is full. The exception is thrown then, and a() is not
        // reached.
        if (!self.d.offer(action)) {
            throw IllegalStateException("cannot enqueue any more runnables")
        }

        self.a()
    }
}
