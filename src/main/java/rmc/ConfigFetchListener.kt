/*
 * Receives the result of the remote SDK config fetch started by RmcImpl.configure. On success it
 * caches the raw config, the API key and the module versions in shared preferences, then passes
 * the parsed config to RmcImpl.handleConfigResponse. On failure it marks configuration FAILED and
 * reports false with the error message.
 */
package rmc

import android.content.Context
import android.util.Log
import app.config.ConfigLoader
import app.config.ConfigSettings
import com.google.gson.Gson
import com.valvilio.tech.mobile.rmc.Rmc
import com.valvilio.tech.mobile.rmc.data.models.ConfigResponse
import common.RmcManager
import common.StringEncryptor

internal class ConfigFetchListener(
    private val configRepository: ConfigRepository,
    private val rmcImpl: RmcImpl,
    private val context: Context,
    private val callback: ((Boolean, String) -> Unit)?
) : ConfigLoader.Callback {
    override fun onSuccess(sdkConfigString: String, sdkConfig: ConfigResponse) {
        val setting: ConfigSettings = configRepository.settings
        val sharedPref = setting.sharedPreferences
        // These three keys are what RmcImpl.configure reads back to decide whether the cache is
        // still usable; the config string and API key are stored encrypted, and the module
        // versions are stored as JSON.
        val editor = sharedPref.edit()
            .putString("sdkConfig", StringEncryptor.encrypt(sdkConfigString))
            .putString("apiKey", StringEncryptor.encrypt(setting.apiKey))
            .putString("moduleVersions", Gson().toJson(setting.moduleVersions))
        editor.apply()
        rmcImpl.handleConfigResponse(context, sdkConfig, callback)
    }

    override fun onFailure(e: Throwable) {
        if (RmcManager.isDebuggable) {
            Log.e("RMC_RmcImpl", Thread.currentThread().toString() + ": RMC SDK Config could not be fetched " + " : " + e?.message)
            e?.printStackTrace()
        }
        // Setting FAILED, rather than leaving IN_PROGRESS, lets a later configure call start over.
        rmcImpl.configureStatus = Rmc.ConfigureStatus.FAILED
        callback?.invoke(false, "RMC SDK Config could not be fetched : " + e?.message)
    }
}
