package app.core

/** Told how a feature data operation ended: a message on success, the cause on failure. */
interface ResultCallback {

    fun onSuccess(message: String)

    fun onFailure(th: Throwable)
}
