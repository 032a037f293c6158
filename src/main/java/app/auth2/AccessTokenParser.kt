/*
 * Worker-thread step of token parsing: reads the "access_token" string from the response JSON and
 * passes it to the callback.
 */
package app.auth2

import app.core.ApiCallback
import org.json.JSONException
import org.json.JSONObject

class AccessTokenParser(
        private val responseBody: String?,
        private val callback: ApiCallback<String>,
        private val owner: AccessTokenRequest,
) : Runnable {

    override fun run() {
        try {
            callback.onResult(JSONObject((responseBody)).getString("access_token"))
        } catch (e: JSONException) {
            // Raised when the body isn't a JSON object or has no "access_token" key.
            callback.onError(
                    Throwable("1002 : Data received from server is in incorrect format."))
        }
    }
}
