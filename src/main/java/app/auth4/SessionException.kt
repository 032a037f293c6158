package app.auth4

/**
 * The session's keys could not be used because the user has not authenticated on the device
 * recently enough; the user has to be present to go on.
 */
public class SessionException internal constructor(cause: Throwable) :
    AppError("User presence is required to use the session", cause)
