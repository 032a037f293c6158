package app.flow

import app.error.ApiError.CodedError
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

public fun <T : Any> Flow<T>.catchErrors(): Flow<Optional<T>> {
    return UpstreamOptionalFlow<T>(this)
            .catch { error ->
                // Errors with code 3 are rethrown; any other error becomes an empty value
                if (error is CodedError && error.status.redirect == 3) {
                    throw error
                }
                // After an upstream error only this empty value follows, then the flow completes.
                emit(Optional.empty())
            }
}
