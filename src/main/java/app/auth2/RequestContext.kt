package app.auth2

import app.core.ResponseCallback

/**
 * A request that waits for an access token: the headers and Rp cookie to send it with once the
 * token is there, the client that sends it, and the callback told of the outcome.
 */
class RequestContext(
    val headers: HashMap<String, String>,
    val apiClient: ApiClient,
    val rpCookie: String?,
    val responseCallback: ResponseCallback,
)
