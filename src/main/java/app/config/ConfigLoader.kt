/*
 * Exposes a RetrofitApiClient as a WebApiClient and declares the callback for a config result,
 * which is either the raw JSON with its parsed response or a failure.
 */
package app.config

import android.content.pm.PackageManager
import app.install.callback.WebApiClient
import com.valvilio.tech.mobile.rmc.data.models.ConfigResponse
import com.valvilio.tech.mobile.rmc.network.RetrofitApiClient

class ConfigLoader(rmcWebApiClient: RetrofitApiClient) {
  val apiClient: WebApiClient = rmcWebApiClient

  internal interface Callback {
    @Throws(PackageManager.NameNotFoundException::class)
    fun onSuccess(json: String, config: ConfigResponse)
    fun onFailure(throwable: Throwable)
  }
}
