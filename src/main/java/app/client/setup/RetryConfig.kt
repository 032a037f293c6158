package app.client.setup

import io.ktor.client.plugins.HttpRequestRetry

/** Configures request retry behaviour. */
class RetryConfig : (HttpRequestRetry.Configuration) -> Unit {

  val maxRetries = 2

  override fun invoke(config: HttpRequestRetry.Configuration) {
    // Retries up to maxRetries times on the exceptions RetryCondition accepts.
    config.retryOnExceptionIf(maxRetries, RetryCondition.instance)
  }
}
