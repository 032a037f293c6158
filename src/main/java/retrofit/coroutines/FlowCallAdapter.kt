/*
 * Turns a Retrofit `Call` into a cold `Flow` that emits the single response body. On collection,
 * the call is enqueued and the coroutine suspends until the callback resumes it; cancelling the
 * collector cancels the HTTP call. A missing body and a transport failure both go through
 * `mapError` into an `HttpException2`, then through `exceptionMapper`, before the continuation
 * resumes with an exception.
 */
package retrofit.coroutines

import app.errors.ErrorMapper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import network2.HttpException2
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FlowCallAdapter<T>(
  val retrofit: Retrofit,
  val exceptionMapper: ErrorMapper,
  val responseType: Type
) : CallAdapter<T, Flow<T>> {
  override fun responseType(): Type = responseType

  override fun adapt(call: Call<T>): Flow<T> = flow {
    val response = suspendCancellableCoroutine<T> { continuation ->
      val callback = ResumeCallback(continuation, this@FlowCallAdapter)
      // The cancellation hook is registered before `enqueue`, so a cancel during the request
      // aborts the call.
      continuation.invokeOnCancellation { call.cancel() }
      call.enqueue(callback)
    }
    emit(response)
  }

  private class ResumeCallback<T>(
    private val continuation: CancellableContinuation<T>,
    private val adapter: FlowCallAdapter<T>
  ) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
      try {
        // Retrofit gives a null body for non-2xx responses, so `!!` throws here. The catch hands
        // the error to `mapError` together with the response.
        continuation.resume(response.body()!!)
      } catch (t: Exception) {
        continuation.resumeWithException(
          adapter.exceptionMapper.mapToThrowable(adapter.mapError(t, response))
        )
      }
    }


    override fun onFailure(call: Call<T>, t: Throwable) {
      // No response exists here, so `mapError` picks NETWORK for an `IOException` and UNEXPECTED
      // otherwise.
      continuation.resumeWithException(
        adapter.exceptionMapper.mapToThrowable(adapter.mapError(t, null))
      )
    }
  }

  fun mapError(throwable: Throwable, errorResponse: Response<T>?): HttpException2 {
    return when (throwable) {
      is HttpException -> {
        val response = throwable.response()
        // 401 maps to `unauthorized` and 422 to `fromResponseWithBody`; any other code builds a
        // generic HTTP error with a message such as "500 Internal Server Error".
        when (throwable.code()) {
          401 -> HttpException2.unauthorized(
            response?.raw()?.request?.url.toString(), response, retrofit
          )
          422 -> HttpException2.fromResponseWithBody(
            response?.raw()?.request?.url.toString(), response, retrofit
          )
          else -> HttpException2(
            message = "${response?.code()} ${response?.message()}",
            url = response?.raw()?.request?.url.toString(),
            response = response,
            errorKind = HttpException2.ErrorKind.HTTP,
            exception = null,
            retrofit = retrofit
          )
        }
      }
      else -> {
        // The response checks come before the exception-type checks. For example, the null-body
        // failure on a 500 maps through `fromResponseWithBody`, not to UNEXPECTED.
        when {
          errorResponse?.code() == 401 -> HttpException2.unauthorized(
            errorResponse.raw().request.url.toString(), errorResponse, retrofit
          )
          errorResponse != null -> HttpException2.fromResponseWithBody(
            errorResponse.raw().request.url.toString(), errorResponse, retrofit
          )
          throwable is IOException -> HttpException2(
            message = throwable.message,
            url = null,
            response = null,
            errorKind = HttpException2.ErrorKind.NETWORK,
            exception = throwable,
            retrofit = null
          )
          else -> HttpException2(
            message = throwable.message,
            url = null,
            response = null,
            errorKind = HttpException2.ErrorKind.UNEXPECTED,
            exception = throwable,
            retrofit = null
          )
        }
      }
    }
  }
}
