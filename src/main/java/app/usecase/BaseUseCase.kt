package app.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case builds a flow from its parameters in [execute]; calling the use case runs that flow
 * on the dispatcher it was made with.
 */
abstract class BaseUseCase<in P, out R>(private val dispatcher: CoroutineDispatcher) {

    abstract fun execute(parameters: P?): Flow<R>

    operator fun invoke(parameters: P?): Flow<R> = execute(parameters).flowOn(dispatcher)
}
