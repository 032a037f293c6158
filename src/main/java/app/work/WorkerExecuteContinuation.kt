package app.work

import androidx.work.CoroutineWorker

/** Runs the worker and completes its future with the result or the failure. */
class WorkerExecuteContinuation(private val worker: CoroutineWorker) {

  suspend fun execute() {
    try {
      val result = worker.doWork()
      worker.future.i(result)
    } catch (error: Throwable) {
      worker.future.j(error)
    }
  }
}
