/*
 * Sends a GET request through OkHttp and reports the outcome asynchronously. Base headers from
 * ApiClient are URL-encoded, extra headers are added as given, and params become query parameters.
 * A path OkHttp cannot parse is reported through onError before any request is sent. Otherwise the
 * status code and body text, or a transport error, reach the ResponseCallback on an OkHttp thread.
 */
package app.auth2

import app.core.ApiClient
import app.core.ResponseCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.URLEncoder

class RemoteApiCaller (
	endPointUrl: String,
	apiKey: String) : ApiClient (endPointUrl, apiKey)  {

	val tag : String = RemoteApiCaller::class.java.name

	override fun send(path: String, params: HashMap<String, String>, additionalHeaders: HashMap<String, String>, callback: ResponseCallback) {
		val builder = Request.Builder()
		for (pair in headers.entries) {
			val value = pair.value
			if (value != null) {
				// Form encoding turns, for example, "a b" into "a+b" and ":" into "%3A", so the
				// server receives base header values encoded.
				val encodedValue = URLEncoder.encode(value, "UTF-8")
				builder.addHeader(pair.key, encodedValue)
			}
		}
		for (pair in additionalHeaders.entries) {
			val value = pair.value
			if (value != null) {
				builder.addHeader(pair.key, value)
			}
		}
		// Yields null for anything but an absolute http or https URL, such as a bare path.
		val httpUrl: HttpUrl? = path.toHttpUrlOrNull()
		val urlBuilder = httpUrl?.newBuilder()
		if (urlBuilder != null) {
			if (params != null) {
				for (pair in params.entries) {
					urlBuilder.addQueryParameter(pair.key, pair.value)
				}
			}
		}
		else {
			val error = Throwable("1003 : No or incorrect value provided for 'com.valvilio.evneren.EvnerenEndPoint' key in AndroidManifest file of the App.")
			callback.onError(error)
			return
		}
		val httpClient = OkHttpClient.Builder().build()
		builder.url(urlBuilder.build())
		val request = builder.build()
		httpClient.newCall(request).enqueue(object : Callback {
			override fun onFailure(call: Call, ex: IOException) {
				val message = if (ex != null && ex.message != null && ex.message!!.isNotBlank()) ex.message!! else "Attempt to reach remote server has failed."
				val error = Throwable(message, ex)
				callback.onError(error)
			}
			override fun onResponse(call: Call, response: Response) {
				val responseCode = response.toString()
				val responseBody = try {
					response.body?.string()
				} catch (e: IOException) {
					callback.onError(e)
					return
				}
				// Non-2xx codes also arrive here, and the callback must tell them apart.
				callback.onResponse(response.code, responseBody)
			}
		})
	}

}
