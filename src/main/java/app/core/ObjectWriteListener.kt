package app.core

/** Told whether an object could be written to a file. */
interface ObjectWriteListener {

    fun onSuccess(message: String)

    fun onError(error: Throwable)
}
