package app.auth4

/** The credential encryption endpoint answered with the non-success status [statusCode]. */
class CredentialRequestException(val statusCode: Int, message: String) : RequestException("$message (status $statusCode)")
