package com.valvilio.tech.mobile.rmc.network

import android.content.pm.PackageManager
import app.install.callback.InstallCallback
import app.install.callback.WebApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Fetches the SDK config from [apiUrl] with [apiKey]. Every HTTP answer goes to onPackageCheck with
 * its body and code, flagged by whether the status was 2xx; transport failures go to onError.
 */
class RetrofitApiClient(private val apiKey: String, private val apiUrl: String) : WebApiClient {

    override fun fetchConfig(callback: InstallCallback) {
        val request = try {
            Request.Builder().url(apiUrl).header("apiKey", apiKey).build()
        } catch (e: IllegalArgumentException) {
            // An url that is not http(s) fails before any call.
            callback.onError(e)
            return
        }
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onError(e)

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    response.use { it.body?.string().orEmpty() }
                } catch (e: IOException) {
                    callback.onError(e)
                    return
                }
                try {
                    callback.onPackageCheck(body, response.code, response.isSuccessful)
                } catch (e: PackageManager.NameNotFoundException) {
                    callback.onError(e)
                }
            }
        })
    }
}
