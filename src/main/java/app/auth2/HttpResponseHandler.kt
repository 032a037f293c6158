/*
 * Handles the token request's HTTP response: success bodies go to token parsing, other bodies to
 * error parsing, and transport errors straight to the request's callback.
 */
package app.auth2

import app.auth2.RequestContext
import app.core.ResponseCallback
import java.net.HttpURLConnection

class HttpResponseHandler(
        private val parent: SessionClient,
        callback: RequestContext,
) : ResponseCallback {

    private val callback: RequestContext = callback

    override fun onResponse(statusCode: Int, responseBody: String?) = parent.run {
        // Only 200 and 201 count as success; a 204, for example, goes to error parsing.
        if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
            tokenRequest.parseResponse(responseBody, TokenCallback(callback))
        } else {
            ApiErrorParser().parseResponse(responseBody, ErrorCallback(callback, this, statusCode))
        }
    }

    override fun onError(e: Throwable?) = (callback as RequestContext).responseCallback.onError(e)
}
