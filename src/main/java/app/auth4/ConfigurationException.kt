/*
 * A RequestException for configuration errors, with or without an underlying cause.
 */
package app.auth4

public class ConfigurationException : RequestException {
    public constructor(message: String)
        : super(message)

    public constructor(message: String, cause: Throwable?)
        : super(message, cause)
}
