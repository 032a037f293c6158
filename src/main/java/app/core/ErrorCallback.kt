package app.core

/** Told how an update of the local feature data ended: a message on success, the cause on failure. */
interface ErrorCallback {

    fun onMessage(message: String)

    fun onFailure(th: Throwable)
}
