/*
 * Bridges an OkHttp callback to a suspended coroutine, resuming the continuation with the response
 * or with an exception reshaped for the request. A failure is dropped once the continuation is
 * cancelled, and a response is passed on only while the call's p flag is false.
 */
package app.network

import app.network.client.b1_2
import app.network.client.z0_2
import io.ktor.client.network.sockets.ConnectTimeoutException
import http.request.HttpRequestData
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import app.net.intercept.RealCall
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RequestCallback(
  val requestData: HttpRequestData,
  val continuation: CancellableContinuation<Response>,
) : Callback {

  override fun onFailure(call: Call, e: IOException) {
    if (continuation.isCancelled) {
      return
    }
    // Unwraps wrapped failures and turns socket timeouts into timeout exceptions that name the request
    val processed = when (e) {
      is WrappedIOException -> e.cause ?: e
      is SocketTimeoutException -> when {
        // A timeout whose message mentions "connect" becomes a ConnectTimeoutException that names
        // the URL and the connect timeout, or "unknown" when none is set. Any other timeout goes
        // to b1_2.a.
        e.message?.contains("connect") == true -> ConnectTimeoutException(
          "Connect timeout has expired [url=${requestData.url}, " +
            "connect_timeout=${(requestData.a() as z0_2.a_2?)?.b ?: "unknown"} ms]", e)
        else -> b1_2.a(requestData, e)
      }
      else -> e
    }

    continuation.resumeWithException(processed)
  }

  override fun onResponse(call: Call, response: Response) {
    if (!(call as RealCall).p) {
      continuation.resume(response)
    }
  }
}
