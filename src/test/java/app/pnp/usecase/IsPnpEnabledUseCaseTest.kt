package app.pnp.usecase

import android.os.Looper
import app.data.repository.PreferenceRepository
import app.error.ApiError
import app.error.toApiError
import app.flow.errorFlow
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import net.dorveza.Redirect
import net.dorveza.RedirectEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IsPnpEnabledUseCaseTest {

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "use-case-io") }
    private val dispatcher = executor.asCoroutineDispatcher()

    private class Prefs(private val enabled: Flow<Boolean>) : PreferenceRepository {
        override fun isEnabled(): Flow<Boolean> = enabled
        override fun saveValue(value: String?): Flow<Unit> = throw UnsupportedOperationException()
        override fun getValue(): Flow<String> = throw UnsupportedOperationException()
        override fun getValueFor(key: String?): Flow<String> = throw UnsupportedOperationException()
        override fun clearValues(): Flow<Unit> = throw UnsupportedOperationException()
    }

    /** Collects the use case the way the view models do: failures become the ApiError kept in state. */
    private fun run(useCase: IsPnpEnabledUseCase): Pair<List<Boolean>, ApiError?> = runBlocking {
        var error: ApiError? = null
        val values = useCase(Unit).catch { error = it.toApiError() }.toList()
        values to error
    }

    @Test
    fun valueIsReadOnTheUseCaseDispatcher() {
        var thread = ""
        val prefs = Prefs(flow { thread = Thread.currentThread().name; emit(true) })

        val (values, error) = run(IsPnpEnabledUseCase(prefs, dispatcher))

        assertEquals(listOf(true), values)
        assertEquals(null, error)
        assertEquals(true, thread.startsWith("use-case-io"))
        executor.shutdown()
    }

    @Test
    fun failuresReachTheCallerAsApiError() {
        val network = ApiError.CodeError(606, "offline")
        val (values, kept) = run(IsPnpEnabledUseCase(Prefs(errorFlow(network)), dispatcher))
        assertEquals(emptyList<Boolean>(), values)
        assertEquals(network, kept)

        val (_, mapped) = run(IsPnpEnabledUseCase(Prefs(flow { throw IOException("timeout") }), dispatcher))
        assertEquals(ApiError.ErrorResult("timeout", -1), mapped)
        assertEquals(-1, mapped!!.code)
        executor.shutdown()
    }

    @Test
    fun onlyARedirectToLoginIsReportedOnResult() {
        val unauthorised = IsPnpEnabledUseCase(Prefs(errorFlow(ApiError.CodedError(401, Redirect(3, null)))), dispatcher)
        val offline = IsPnpEnabledUseCase(Prefs(errorFlow(ApiError.CodeError(606, "offline"))), dispatcher)

        run(unauthorised)
        run(offline)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RedirectEvent.Success(true), unauthorised.result.value)
        assertEquals(null, offline.result.value)
        executor.shutdown()
    }
}
