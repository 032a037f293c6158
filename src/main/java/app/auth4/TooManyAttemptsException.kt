package app.auth4

/**
 * Thrown when a request was rejected due to too many attempts.
 */
public class TooManyAttemptsException internal constructor(cause: Throwable?) :
    RequestException("Request rejected due to too many attempts", cause)
