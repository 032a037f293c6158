/*
 * Holds a check that throws a ResponseException with an empty message for any response whose
 * status code is outside 200 to 299.
 */
package app.client.setup

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse

class StatusValidator {
  companion object {
    val instance = StatusValidator()

    fun checkSuccess(response: HttpResponse) {
      val status = response.status
      if (status.value !in 200..299) {
        throw ResponseException(response, "")
      }
    }
  }
}
