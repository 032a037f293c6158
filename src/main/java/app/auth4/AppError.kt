package app.auth4

/**
 * Base of the sign-in errors; serializable so it can travel in an Intent's extras.
 */
public abstract class AppError internal constructor(message: String, cause: Throwable?) :
    Exception(message, cause)
