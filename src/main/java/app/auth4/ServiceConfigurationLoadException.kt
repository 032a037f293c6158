/*
 * A RequestException with a fixed message that wraps the cause of a failed service configuration
 * load.
 */
package app.auth4

public class ServiceConfigurationLoadException(
    endpoint: String,
    cause: Throwable?
) : RequestException("Failed to load service configuration", cause)
