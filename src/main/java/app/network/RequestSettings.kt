package app.network

import app.client.j
import okhttp3.OkHttpClient

class RequestSettings : j() {
  /**
   * Applied to the builder, this sets h and i to false and f to true.
   */
  val configure: OkHttpClient.Builder.() -> Unit = {
    h = false
    i = false
    f = true
  }

  val cacheSize: Int = 10
}
