package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Flow that emits nothing and fails with this error once collected.
 */
public fun errorFlow(error: Throwable): Flow<Nothing> = flow {
    // Suspends on a continuation that is cancelled with this error, so collecting fails with it
    emit(suspendCancellableCoroutine<Nothing> { it.cancel(error) })
}

public fun <T> singleValueFlow(value: T): Flow<T> = flow {
    emit(value)
}
