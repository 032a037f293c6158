/*
 * Runs one of three jobs chosen by kind, casting owner, value and payload to the types that job
 * expects, so arguments mismatched with their kind throw ClassCastException. Kind 0 hands value
 * and payload to owner's a; kind 1 parses a JSON error body and reports a Throwable to the
 * callback; any other kind wraps the Runnable and TaskArgument in a TaskWrapper and submits it to
 * the owner's executor.
 */
package app.util2

import app.auth2.ApiErrorParser
import app.auth2.ErrorCallback
import app.task2.TaskArgument
import app.task2.TaskExecutor
import app.task2.TaskWrapper
import app.util2.f0_2
import app.util2.k0_2
import org.json.JSONException
import org.json.JSONObject

class DispatchTask(val kind: Int, val owner: Any, val value: Any, val payload: Any) : Runnable {

    override fun run() {
        when (kind) {

            0 -> {
                val self = owner as k0_2
                val target = value as f0_2
                @Suppress("UNCHECKED_CAST")
                val listener = payload as Map.Entry<Nothing, Nothing>
                self.a(target, listener)
            }

            // Turns a server error response into an error for the callback
            1 -> {
                val self = owner as ApiErrorParser
                val source = value as String
                val callback = payload as ErrorCallback

                try {
                    val jsonObject = JSONObject(source)
                    // A missing or blank status leaves tag empty.
                    val tag = if (jsonObject.optString("status").isNotBlank()) {
                        jsonObject.optString("status")
                    } else {
                        ""
                    }

                    // Example: status "400" with error "bad_request" gives "400 : bad_request";
                    // error alone gives just "bad_request"; no error keeps tag as it is.
                    val temp_tag = if (jsonObject.optString("error").isNotBlank()) {
                        val errorValue = jsonObject.optString("error")
                        if (tag.isNotBlank()) {
                            "$tag : $errorValue"
                        } else {
                            errorValue
                        }
                    } else {
                        tag
                    }

                    val errorMessage = ApiErrorParser.extractErrorMessage(temp_tag, jsonObject)
                    // A blank extracted message falls back to the fixed 1001 text, the same one
                    // used when the body fails to parse.
                    if (errorMessage.isNotBlank()) {
                        val error = Throwable(errorMessage)
                        callback.onError(error)
                    } else {
                        val error = Throwable("1001 : Unspecified server error occurred.")
                        callback.onError(error)
                    }
                } catch (error: JSONException) {
                    // Any body that JSONObject rejects ends here, including one that is not a JSON
                    // object.
                    val tag = self.logTag

                    val genericError = Throwable("1001 : Unspecified server error occurred.")
                    callback.onError(genericError)
                }
            }

            else -> {
                val self = owner as TaskExecutor
                val action = value as Runnable
                val op = payload as TaskArgument
                // The wrapper is built with kind 0; which thread runs it is up to the executor.
                val wrapped = TaskWrapper(0, action, op)
                self.executor.execute(wrapped)
            }
        }
    }
}
