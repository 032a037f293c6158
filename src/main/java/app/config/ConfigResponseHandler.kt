/*
 * Turns install-callback results into config callbacks: a successful response that parses goes to
 * onSuccess with its raw text, and everything else goes to onFailure.
 */
package app.config

import android.content.pm.PackageManager
import app.install.callback.InstallCallback
import common.ConfigParser
import rmc.ConfigFetchListener

internal class ConfigResponseHandler(callback: ConfigFetchListener) : InstallCallback {
  val callback: ConfigLoader.Callback = callback

  @Throws(PackageManager.NameNotFoundException::class)
  override fun onPackageCheck(response: String, responseCode: Int, success: Boolean) {
    if (success) {
      val configResponse = ConfigParser.parseConfig(response)
      if (configResponse != null) {
        callback.onSuccess(response, configResponse)
        return
      }
    }
    // This is reached when the request failed or parsing returned null, and the message joins the
    // code and body, for example "500 : error".
    callback.onFailure(Throwable("$responseCode : $response"))
  }

  override fun onError(e: Throwable) = callback.onFailure(e)
}
