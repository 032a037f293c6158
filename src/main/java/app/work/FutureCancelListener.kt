/*
 * Reacts to job completion: a normal end requires the delegate to be done already, cancellation
 * cancels it, and other failures go to j unwrapped one level.
 */
package app.work

import java.util.concurrent.CancellationException

class FutureCancelListener(private val future: CoroutineListenableFuture<Any>) : (Throwable?) -> Unit {

  override fun invoke(cause: Throwable?) {
    if (cause == null) {
      require(future.underlying.isDone)
    } else if (cause is CancellationException) {
      future.underlying.cancel(true)
    } else {
      future.underlying.j(cause.cause ?: cause)
    }
  }
}
