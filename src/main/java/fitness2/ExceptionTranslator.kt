package fitness2

import app.auth4.AppError
import app.auth4.RequestException
import app.auth4.RequestTimeoutException
import app.auth4.ServiceConfigurationLoadException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.net.SocketTimeoutException

/**
 * Turns a failure of a sign-in request into the SDK's exception types. The SDK's own errors pass
 * through unchanged; a failure while loading the service configuration at [serviceUrl] becomes a
 * ServiceConfigurationLoadException.
 */
object ExceptionTranslator {

    fun translate(e: Exception, serviceUrl: String? = null): Exception = when {
        e is AppError -> e
        e is SocketTimeoutException || e is HttpRequestTimeoutException -> RequestTimeoutException(e)
        serviceUrl != null -> ServiceConfigurationLoadException(serviceUrl, e)
        else -> RequestException(e.message ?: e.javaClass.name, e)
    }
}
