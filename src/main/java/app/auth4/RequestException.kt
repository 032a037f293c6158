package app.auth4

/**
 * A request could not be made or completed (network, storage or configuration failure).
 */
public open class RequestException : AppError {
    internal constructor(message: String) : super(message, null)
    internal constructor(message: String, cause: Throwable?) : super(message, cause)
}
