/*
 * Parses token responses: once validateResponse accepts the body, the JSON work runs on a new
 * thread through AccessTokenParser.
 */
package app.auth2

import app.core.ApiCallback
import app.core.ResponseParser

class AccessTokenRequest : ResponseParser<String>() {

    val logTag: String = AccessTokenRequest::class.java.name

    override fun parseResponse(responseBody: String?, callback: ApiCallback<String>) {
        // A non-null result is reported as the error instead.
        when (val invalidDataError = validateResponse(responseBody, false)) {
            null -> Thread(AccessTokenParser(responseBody, callback, this)).start()
            else -> callback.onError(invalidDataError)
        }
    }
}
