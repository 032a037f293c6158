package app.auth2

import app.core.ApiCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns a server error response into an error for the callback, off the caller's thread (the
 * error kind of app.util2.DispatchTask, whose other kinds cast to library internals).
 */
class ErrorResponseReader(
    private val source: String,
    private val callback: ApiCallback<Throwable>,
) : Runnable {

    override fun run() {
        val error = try {
            val jsonObject = JSONObject(source)
            // Status "400" with error "bad" gives "400 : bad"; a blank status gives "bad", and a
            // blank error keeps "400".
            val status = jsonObject.optString("status")
            val errorValue = jsonObject.optString("error")
            val tag = when {
                errorValue.isBlank() -> status
                status.isNotBlank() -> "$status : $errorValue"
                else -> errorValue
            }
            val errorMessage = ApiErrorParser.extractErrorMessage(tag, jsonObject)
            Throwable(errorMessage.ifBlank { "1001 : Unspecified server error occurred." })
        } catch (e: JSONException) {
            Throwable("1001 : Unspecified server error occurred.")
        }
        callback.onError(error)
    }
}
