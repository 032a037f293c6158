/*
 * Adapts a coroutine Job to the ListenableFuture interface by delegating every future call to a
 * q3.c_2 instance. A FutureCancelListener, registered on the job's completion during construction,
 * settles or cancels that instance when the job ends.
 */
package app.work

import h9.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl

class CoroutineListenableFuture<R>(job: JobImpl) : ListenableFuture<R> {

  val job: Job = job

  val underlying = q3.c_2<R>()

  init {
    job.invokeOnCompletion(FutureCancelListener(this as CoroutineListenableFuture<Any>))
  }

  override fun a(listener: Runnable, executor: Executor) {
    underlying.a(listener, executor)
  }

  override fun cancel(interrupt: Boolean): Boolean {
    return underlying.cancel(interrupt)
  }

  override fun get(): R {
    return underlying.get()
  }

  override fun get(time: Long, unit: TimeUnit): R {
    return underlying.get(time, unit)
  }

  override fun isCancelled(): Boolean {
    // Cancellation is judged by whether the delegate's a field is a q3.a_2.b_2.
    return underlying.a is q3.a_2.b_2
  }

  override fun isDone(): Boolean {
    return underlying.isDone
  }
}
