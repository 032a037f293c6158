/*
 * Configures OkHttp to follow no redirects but to retry failed connections, with a cache size of
 * 10.
 */
package app.network

import io.ktor.client.engine.HttpClientEngineConfig
import okhttp3.OkHttpClient

class RequestSettings : HttpClientEngineConfig() {
  val configure: OkHttpClient.Builder.() -> Unit = {
    followRedirects(false)
    followSslRedirects(false)
    retryOnConnectionFailure(true)
  }

  val cacheSize: Int = 10
}
