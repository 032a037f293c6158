package app.core

/** Receives the parsed result of a request, or the error that ended it. */
interface ApiCallback<T> {

    fun onResult(result: T)

    fun onError(error: Throwable)
}
