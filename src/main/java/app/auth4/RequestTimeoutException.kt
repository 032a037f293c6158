package app.auth4

/**
 * Thrown if a request timed out.
 */
public class RequestTimeoutException internal constructor(cause: Throwable?) :
    RequestException("The request timed out", cause)
