/*
 * Maps network failures to the app's ApiError types, so callers get a status code and display
 * text. mapToThrowable branches on the error kind carried by an HttpException2. It logs every kind
 * except NETWORK to the crash helper before building a result, and returns the original throwable
 * for kinds it does not handle. toErrorInfo turns any exception, or null, into an ErrorResult
 * holding a message and a status code.
 */
package app.errors

import android.content.Context
import app.error.ApiError
import app.crash.CrashlyticsHelper
import jp.co.valvilio.health.android.R
import net.dorveza.Redirect
import network2.HttpException2
import retrofit2.HttpException

class ErrorMapper(
    val context: Context,
    val firebaseCrashlyticsHelper: CrashlyticsHelper
){
    fun mapToThrowable(throwable: HttpException2): Throwable {
        val errorResponse =  throwable.errorBody
        val retrofit = throwable.retrofit
        val defaultErrorCode = -1
        val defaultErrorMessage = ""
        val httpException = throwable.response

        // Each branch returns, so exactly one case applies. NETWORK returns a fixed code and a
        // connectivity message, and it is not logged.
        when (throwable.errorKind) {
            HttpException2.ErrorKind.NETWORK -> {
                return ApiError.CodeError(
                    606, context.getString(R.string.internet_connection_error)
                )
            }
            HttpException2.ErrorKind.HTTP -> {
                firebaseCrashlyticsHelper.recordNetworkError(throwable)
                // The message is the url_invalid text with the Retrofit base URL filled in, or
                // with an empty string when no Retrofit instance is attached. The code falls back
                // to -1 when there is no response.
                return ApiError.DetailedError(
                    httpException?.code() ?: defaultErrorCode,
                    context
                        .getString(R.string.url_invalid)
                        .format(retrofit?.baseUrl() ?: defaultErrorMessage),
                    defaultErrorMessage
                )
            }
            HttpException2.ErrorKind.HTTP_401 -> {
                firebaseCrashlyticsHelper.recordNetworkError(throwable)
                return ApiError.CodedError(
                    httpException?.code() ?: defaultErrorCode,
                    Redirect(3, null)
                )
            }
            HttpException2.ErrorKind.HTTP_422_WITH_DATA -> {
                firebaseCrashlyticsHelper.recordNetworkError(throwable)
                // The code is chosen in this order: body code, then body errorCode, then the HTTP
                // status, then -1. A 422 response whose body has neither code field gives 422.
                val errorCode = errorResponse?.code ?: errorResponse?.errorCode
                val statusCode = errorCode
                    ?: httpException?.code()
                    ?: defaultErrorCode
                val logMessage = errorResponse?.message ?: errorResponse?.errorMessage ?: httpException?.message()
                // If the message is null or empty, the url_invalid text is used. Otherwise the
                // result is the error_code_title text formatted with statusCode, then a newline,
                // then the message.
                val returnMessage = logMessage.isNullOrEmpty().let {
                    if (it) context
                        .getString(R.string.url_invalid)
                        .format(retrofit?.baseUrl() ?: defaultErrorMessage)
                    else context
                        .getString(R.string.error_code_title)
                        .format(statusCode) +
                            "\n" +
                            "$logMessage"
                }
                return ApiError.DetailedError(
                    statusCode, returnMessage, errorResponse?.errorDescription ?: defaultErrorMessage
                )
            }
            else -> {
                firebaseCrashlyticsHelper.recordNetworkError(throwable)
                return throwable
            }
        }
    }
        fun toErrorInfo(e : Exception?): ApiError.ErrorResult {
            // Only a Retrofit HttpException carries a status. Any other exception, or null, gives
            // -1, and a missing message becomes an empty string.
            val statusCode = if (e is HttpException) {
                e.code()
            } else {
                -1
            }

            return ApiError.ErrorResult(
                message = if(e?.message != null) e.message!! else "",
                code = statusCode
            )
        }
}
