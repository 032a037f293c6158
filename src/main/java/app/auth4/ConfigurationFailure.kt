/*
 * Internal ArtifactException that carries only an error message, without a cause.
 */
package app.auth4

internal class ConfigurationFailure(error: String) : ArtifactException(error)
