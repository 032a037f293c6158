/*
 * Parses error response bodies on a worker thread and builds readable error text from the JSON
 * "message" and "error_description" fields.
 */
package app.auth2

import app.core.ApiCallback
import org.json.JSONObject
import app.core.ResponseParser

@SuppressWarnings("ClassNaming", "Indentation")
class ApiErrorParser : ResponseParser<Throwable>() {

    val logTag: String = ApiErrorParser::class.java.name

    override fun parseResponse(responseBody: String?, callback: ApiCallback<Throwable>) {
        when (val invalidDataError = validateResponse(responseBody, true)) {
            // A null body is passed on as an empty string.
            null -> Thread(ErrorResponseReader(responseBody.orEmpty(), callback)).start()
            else -> callback.onError(invalidDataError)
        }
    }

    companion object {

        /**
         * Only one server field is appended: "message" when it is non-blank, otherwise
         * "error_description". The field is joined to fullMessage with " : ", or stands alone when
         * fullMessage is blank.
         */
        @JvmStatic
        fun extractErrorMessage(fullMessage: String, it: JSONObject): String {
            // retrieve server error message
            val message: String? = it.optString("message")

            // append server error message to the exception message
            val consolidatedMessage: String = when {
                message.isNullOrBlank().not() -> {
                    when {
                        fullMessage.isBlank() -> message.toString()
                        else -> "$fullMessage : $message"
                    }
                }
                else -> fullMessage
            }

            // retrieve server error description
            val errorDescription: String? = it.optString("error_description")

            // append server error description to the exception message
            return when {
                // Example: fullMessage "401", an empty message and description "bad token" give
                // "401 : bad token". With message "expired" the result is "401 : expired" and the
                // description is ignored.
                message.isNullOrBlank() -> {
                    when {
                        errorDescription.isNullOrBlank().not() -> {
                            when {
                                consolidatedMessage.isBlank() -> errorDescription.toString()
                                else -> "$consolidatedMessage : $errorDescription"
                            }
                        }
                        else -> consolidatedMessage
                    }
                }
                else -> consolidatedMessage
            }
        }
    }
}
