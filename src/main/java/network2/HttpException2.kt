package network2

import api.response.ServerErrorResponse
import app.logging.LogHub
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Kind of [Throwable] that describes error conditions of a [Retrofit] call.
 *
 * @param message describes what exactly happened.
 * @param response a http response where error occurred.
 * @param cause what caused this error to occur.
 */
class HttpException2
	(
	message: String?,
	val url: String?,
	val response: Response<*>?,
	val errorKind: ErrorKind,
	exception: Throwable?,
	val retrofit: Retrofit?,
) : RuntimeException(message, exception) {
	
	// Filled by fromResponseWithBody; null when there is no error body or conversion throws
	// an exception.
	var errorBody: ServerErrorResponse? = null
	
	companion object Factory {
		
		const val ERROR_CODE = 0
		
		/** @return [HttpException2] with [errorBody] converted from [Response.errorBody]. */
		fun fromResponseWithBody(
			url: String, response: Response<*>?, retrofit: Retrofit,
		): HttpException2 {
			// Message is the code and status text, such as "422 Unprocessable Entity", or "null
			// null" without a response.
			return HttpException2(
				"${response?.code()} ${response?.message()}",
				url,
				response,
				ErrorKind.HTTP_422_WITH_DATA,
				null,
				retrofit
			)
				.apply {
					// Kind is HTTP_422_WITH_DATA whatever code the response actually has.
					this.response?.errorBody()?.let {
						try {
							// The converter is looked up with no annotations; an exception is
							// logged and leaves errorBody unset.
							errorBody = this.retrofit?.responseBodyConverter<ServerErrorResponse>(
								ServerErrorResponse::class.java,
								arrayOfNulls(0)
							)?.convert(it)
							it.close()
						} catch (e: Exception) {
							LogHub.instance.logWithCause(e, "Server error deserialization $e")
						}
					}
				}
		}
		
		/** @return [HttpException2] with unauthorized error code. */
		fun unauthorized(
			url: String, response: Response<*>?, retrofit: Retrofit,
		) = HttpException2(
			"${response?.code()} ${response?.message()}",
			url, response, ErrorKind.HTTP_401, null, retrofit
		)
		
	}
	
	enum class ErrorKind {
		NETWORK,
		
		HTTP,
		
		/** Server responded with a 401 HTTP code: Unauthorized. */
		HTTP_401,
		
		/**
		 * Server responded with a 422 HTTP code: Unprocessable Entity.
		 *
		 * [errorBody] may contain api error response.
		 */
		HTTP_422_WITH_DATA,
		
		UNEXPECTED
	}
}
