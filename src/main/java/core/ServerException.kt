package core

import app.auth4.RequestException

/** The ID service failed with the HTTP status [statusCode]. */
class ServerException(
    val statusCode: Int,
    cause: Throwable? = null,
    message: String = "The server responded with status $statusCode"
) : RequestException(message, cause)
