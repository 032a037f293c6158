package app.client.setup

import app.auth4.RequestException

class RetryCondition : (ef.o0_2.f_2, if_.d_2, Throwable) -> Boolean {
  companion object {
    val instance = RetryCondition()
  }
  override fun invoke(
    retryContext: ef.o0_2.f_2,
    requestBuilder: if_.d_2,
    cause: Throwable
  ): Boolean {
    // Only a RequestException triggers a retry; any other Throwable stops retrying.
    return cause is RequestException  // retry on request exceptions
  }
}
