package app.auth4

/**
 * The authorization server rejected a request.
 */
public open class AuthException : AppError {
    internal constructor(error: String) : super(error, null)
    internal constructor(error: String, cause: Throwable?) : super(error, cause)
}
