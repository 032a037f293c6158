package app.core

/**
 * Reads a server answer body and reports the parsed result, or the error, to an [ApiCallback].
 */
abstract class ResponseParser<T> {

    abstract fun parseResponse(responseBody: String?, callback: ApiCallback<T>)

    /**
     * The error for a missing or blank body, or null when there is a body to parse. An error
     * answer's body ([isErrorResponse]) yields the unspecified server error, any other body the
     * incorrect-format error.
     */
    fun validateResponse(responseBody: String?, isErrorResponse: Boolean): Throwable? = when {
        !responseBody.isNullOrBlank() -> null
        isErrorResponse -> Throwable("1001 : Unspecified server error occurred.")
        else -> Throwable("1002 : Data received from server is in incorrect format.")
    }
}
