package network

import app.client.setup.StatusValidator
import io.ktor.client.statement.HttpResponse

/** Throws ResponseException unless [response] has a 2xx status ([StatusValidator.checkSuccess]). */
fun ensureSuccess(response: HttpResponse) = StatusValidator.checkSuccess(response)
