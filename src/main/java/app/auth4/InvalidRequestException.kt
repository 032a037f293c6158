package app.auth4

/**
 * Thrown when a request was rejected.
 */
public class InvalidRequestException : AuthException {
    /**
     * Same as the two-argument form with a null cause.
     */
    internal constructor(error: String) : super(error, null)
    internal constructor(error: String, cause: Throwable?) : super(error, cause)
}
