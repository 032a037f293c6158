/*
 * Throws ApiException when a parsed JSON response reports an error, and returns normally
 * otherwise.
 */
package app.pnp.api

import org.json.JSONObject

object ErrorChecker {

    @Throws(ApiException::class)
    fun checkError(json: JSONObject) {
        if (json.has("error") && json.has("error_description")) {
            val code = json.optString("error")
            val message = json.optString("error_description")
            throw ApiException(code, message)
        }

        // Fails only when statusCode is present and not 200; a non-numeric value reads as 0
        // through optInt, so it throws.
        if (json.has("statusCode") && json.optInt("statusCode") != 200) {
            val statusCode = json.optString("statusCode")
            val errorMessage = json.optString("errorMessage")
            throw ApiException(statusCode, errorMessage)
        }
    }
}
