package app.error

import net.dorveza.Redirect

/**
 * The error a use case or repository flow fails with. Every kind carries a code: an HTTP status,
 * a server error code, or one of the app's own codes (606 network, -1 unknown, ...).
 */
sealed class ApiError(message: String?) : Exception(message) {
    abstract val code: Int

    /** Extra text the server sent with the error (e.g. comma separated ids); empty if none. */
    open val detail: String get() = ""

    data class ErrorResult(override val message: String, override val code: Int) : ApiError(message)

    data class CodeError(override val code: Int, override val message: String) : ApiError(message)

    data class DetailedError(
        override val code: Int,
        override val message: String,
        override val detail: String
    ) : ApiError(message)

    /** Carries where the app must go (e.g. back to login) instead of message text. */
    data class CodedError(override val code: Int, val status: Redirect) : ApiError(null)
}

/**
 * An ApiError is kept as it is; any other failure becomes an ErrorResult with its message (empty
 * when it has none) and code -1.
 */
fun Throwable.toApiError(): ApiError = this as? ApiError ?: ApiError.ErrorResult(message ?: "", -1)
