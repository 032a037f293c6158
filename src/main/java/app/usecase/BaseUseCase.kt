package app.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.ApiError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import net.dorveza.RedirectEvent

/**
 * A use case builds a flow from its parameters in [execute]; calling the use case runs that flow
 * on the dispatcher it was made with.
 */
abstract class BaseUseCase<in P, out R>(private val dispatcher: CoroutineDispatcher) {

    private val redirects = MutableLiveData<RedirectEvent>()

    /**
     * Reports a failure that sends the user back to login (an unauthorised call); BaseViewModel
     * turns it into a forced logout.
     */
    val result: LiveData<RedirectEvent> get() = redirects

    abstract fun execute(parameters: P?): Flow<R>

    operator fun invoke(parameters: P?): Flow<R> = execute(parameters)
        .catch { error ->
            if (error is ApiError.CodedError && error.status.redirect == 3) {
                redirects.postValue(RedirectEvent.Success(true))
            }
            throw error
        }
        .flowOn(dispatcher)
}
