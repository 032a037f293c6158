package app.core

/** Receives an object read from local storage, with a message that says where it came from. */
interface LocalDataCallback {

    fun onSuccess(dataObject: Any, message: String)
}
