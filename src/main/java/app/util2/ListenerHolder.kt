/*
 * Forwards accepted values to a settable listener; accept throws NullPointerException until
 * listener is assigned.
 */
package app.util2

import androidx.core.util.Consumer

class ListenerHolder<T> : Consumer<T> {

    public var listener: Consumer<T>? = null

    override fun accept(t: T) {
        val value = listener ?: throw NullPointerException("Listener is not set.")
        value.accept(t)
    }
}
