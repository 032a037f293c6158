package network

import android.content.Context
import app.calladapter.ErrorCallAdapterFactory
import app.errors.ErrorMapper
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The authenticator is read when createRetrofit runs, so setting it afterwards leaves an already
 * built client without it.
 */
class RetrofitProvider(
    context: Context,
    private val exceptionMapper: ErrorMapper
) {

    private val connectTimeout = 10L
    private val writeTimeout = 10L
    private val readTimeout = 10L
    val interceptors = arrayListOf<Interceptor>()
    var authenticator: Authenticator? = null

    /**
     * The server's base URL: the system property health.api.url when it is set (the start
     * command and the tests point it at the health-server stand-in of stubs/healthserver), else
     * the placeholder. It is read each time createRetrofit builds a client.
     */
    private val baseUrl get() = System.getProperty("health.api.url") ?: "https://healthcare.example"

    fun createRetrofit(): Retrofit {
        val clientBuilder = OkHttpClient.Builder().apply {
            // All three limits are 10 seconds, so a stalled connect, upload or response fails
            // after 10 s.
            connectTimeout(this@RetrofitProvider.connectTimeout, TimeUnit.SECONDS)
            writeTimeout(this@RetrofitProvider.writeTimeout, TimeUnit.SECONDS)
            readTimeout(this@RetrofitProvider.readTimeout, TimeUnit.SECONDS)
            // OkHttp runs application interceptors in the order added, so earlier list entries see
            // each request first.
            this@RetrofitProvider.interceptors.forEach { addInterceptor(it) }
        }
        authenticator?.let { clientBuilder.authenticator(it) }
        val retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(ErrorCallAdapterFactory(exceptionMapper))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit
    }
}
