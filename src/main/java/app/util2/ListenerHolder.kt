package app.util2

import q1.a_2

class ListenerHolder<T> : a_2<T> {

    public var listener: a_2<T>? = null

    override fun accept(t: T) {
        // Calling accept before listener is set throws NullPointerException.
        val value = listener ?: throw NullPointerException("Listener is not set.")
        value.accept(t)
    }
}
