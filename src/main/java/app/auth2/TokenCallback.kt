/*
 * After a token arrives, stores it in the request headers and resends the request; errors go to
 * the response callback.
 */
package app.auth2

import app.core.ApiCallback
import app.auth2.RequestContext

class TokenCallback(private val target: RequestContext) : ApiCallback<String> {

    override fun onResult(result: String) = (target as RequestContext).run {
        // The same token is set under both header names.
        headers["authorization"] = result
        headers["rtoken"] = result
        apiClient.sendRequest(rpCookie, headers, responseCallback)
    }

    override fun onError(error: Throwable) =
            (target as RequestContext).responseCallback.onError(error)
}
