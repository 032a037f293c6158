/*
 * Internal ArtifactException built from an error message alone, with no cause.
 */
package app.auth4

internal class ErrorFailure(error: String) : ArtifactException(error)
