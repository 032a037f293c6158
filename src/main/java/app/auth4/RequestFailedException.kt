package app.auth4

/**
 * A simple request failed.
 */
public class RequestFailedException internal constructor(message: String) :
    AppError(message, null)
