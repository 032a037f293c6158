/*
 * Public ArtifactException for an error message, with an optional cause.
 */
package app.auth4

public class ErrorException : ArtifactException {
    public constructor(error: String) : super(error)

    public constructor(error: String, cause: Throwable?) : super(error, cause)
}
