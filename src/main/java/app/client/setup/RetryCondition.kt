/*
 * A retry predicate for Ktor's HttpRequestRetry plugin that ignores the retry context and the
 * request and decides only by the thrown cause.
 */
package app.client.setup

import app.auth4.RequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.request.HttpRequestBuilder

class RetryCondition : (HttpRequestRetry.ShouldRetryContext, HttpRequestBuilder, Throwable) -> Boolean {
  companion object {
    val instance = RetryCondition()
  }
  override fun invoke(
    retryContext: HttpRequestRetry.ShouldRetryContext,
    requestBuilder: HttpRequestBuilder,
    cause: Throwable
  ): Boolean {
    // Only the outer type is checked, so any other throwable is not retried, even one that wraps a
    // RequestException.
    return cause is RequestException  // retry on request exceptions
  }
}
