package app.auth4

/**
 * A request for artifacts was answered with an error.
 */
public open class ArtifactException : AppError {
    internal constructor(error: String) : super(error, null)
    internal constructor(error: String, cause: Throwable?) : super(error, cause)
}
