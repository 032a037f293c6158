package app.core

/** Told of a step that ended well, with a message describing it. */
interface MessageListener {

    fun onMessage(message: String)
}
