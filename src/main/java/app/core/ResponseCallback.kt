package app.core

/** Receives the raw answer of a remote call: status code and body, or the failure that stopped it. */
interface ResponseCallback {

    fun onResponse(statusCode: Int, responseBody: String?)

    fun onError(e: Throwable?)
}
