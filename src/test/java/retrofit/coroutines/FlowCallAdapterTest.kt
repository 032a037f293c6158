package retrofit.coroutines

import app.crash.CrashlyticsHelper
import app.error.ApiError
import app.errors.ErrorMapper
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.dorveza.Redirect
import network2.HttpException2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * API calls return cold flows through FlowCallAdapter; a failed call ends the flow with the
 * ApiError that ErrorMapper makes of it, and only server errors are sent to the crash reporter.
 */
@RunWith(RobolectricTestRunner::class)
class FlowCallAdapterTest {

    interface Api {
        @GET("records")
        fun records(): Flow<Map<String, String>>
    }

    private val reported = mutableListOf<HttpException2.ErrorKind>()
    private val crashReporter = object : CrashlyticsHelper {
        override fun recordNetworkError(throwable: HttpException2) { reported += throwable.errorKind }
        override fun recordFitnessError(exception: Exception, fitnessDataType: String) = Unit
    }

    private fun call(code: Int, message: String, body: String): Pair<List<Map<String, String>>, Throwable?> =
        call { Response.Builder().request(it).protocol(Protocol.HTTP_1_1).code(code).message(message)
            .body(body.toResponseBody("application/json".toMediaType())).build() }

    private fun call(answer: (okhttp3.Request) -> Response): Pair<List<Map<String, String>>, Throwable?> {
        val mapper = ErrorMapper(RuntimeEnvironment.getApplication(), crashReporter)
        val api = Retrofit.Builder()
            .baseUrl("https://healthcare.example/")
            .client(OkHttpClient.Builder().addInterceptor { answer(it.request()) }.build())
            .addCallAdapterFactory(object : CallAdapter.Factory() {
                override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit) =
                    FlowCallAdapter<Any>(retrofit, mapper, getParameterUpperBound(0, returnType as ParameterizedType))
            })
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
        return runBlocking {
            val values = mutableListOf<Map<String, String>>()
            val error = runCatching { api.records().collect { values += it } }.exceptionOrNull()
            values to error
        }
    }

    @Test
    fun successfulCallEmitsItsBodyOnce() {
        assertEquals(listOf(mapOf("id" to "42")) to null, call(200, "OK", """{"id":"42"}"""))
        assertEquals(emptyList<HttpException2.ErrorKind>(), reported)
    }

    @Test
    fun serverErrorsBecomeApiErrorsAndAreReported() {
        val (_, rejected) = call(422, "Unprocessable Entity",
            """{"error_code":1001,"error_message":"Bad input","error_description":"height"}""")
        assertEquals(ApiError.DetailedError(1001, "Error code: 1001\nBad input", "height"), rejected)

        // A body that is not JSON leaves the HTTP status and status text.
        val (_, failed) = call(500, "Internal Server Error", "<html>down</html>")
        assertEquals(ApiError.DetailedError(500, "Error code: 500\nInternal Server Error", ""), failed)

        val (_, unauthorised) = call(401, "Unauthorized", "")
        assertEquals(ApiError.CodedError(401, Redirect(3, null)), unauthorised)

        assertEquals(
            listOf(HttpException2.ErrorKind.HTTP_422_WITH_DATA, HttpException2.ErrorKind.HTTP_422_WITH_DATA,
                HttpException2.ErrorKind.HTTP_401),
            reported,
        )
    }

    @Test
    fun connectionFailureBecomesTheOfflineErrorAndIsNotReported() {
        val (values, error) = call { throw IOException("timeout") }
        assertEquals(emptyList<Map<String, String>>(), values)
        assertEquals(
            ApiError.CodeError(606, "No internet connection. Check your connection and try again."),
            error,
        )
        assertEquals(emptyList<HttpException2.ErrorKind>(), reported)
    }
}
