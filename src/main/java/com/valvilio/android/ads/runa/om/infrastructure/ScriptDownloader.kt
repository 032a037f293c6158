/*
 * Downloads a script over HTTP on the IO dispatcher and returns its body as text. It returns null
 * for a non-200 status or for any exception, which is logged. Once the connection is opened, it is
 * disconnected in finally.
 */
package com.valvilio.android.ads.runa.om.infrastructure

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.android.ads.core.logging.Logger

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScriptDownloader {
    companion object {
        /**
         * Downloads the script at [url]; returns null on a non-200 response or an error.
         */
        suspend fun fetchScript(url: URL): String? = withContext(Dispatchers.IO) {
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            try {
                // Each timeout is 3000 ms; when one expires it throws, and the catch below turns
                // that into null.
                connection.connectTimeout = 3000
                connection.readTimeout = 3000
                connection.requestMethod = "GET"

                connection.connect()
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return@withContext null
                }
                connection.inputStream.bufferedReader().use { it.readText() }
            } catch (error: Exception) {
                Logger.e(error.toString())
                null
            } finally {
                connection.disconnect()
            }
        }
    }
}
