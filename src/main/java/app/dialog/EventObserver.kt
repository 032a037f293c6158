package app.dialog

import androidx.lifecycle.Observer

/**
 * Marks the box handled, so other observers of the same box also receive nothing.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Box<out T?>> {
    override fun onChanged(value: Box<out T?>) {
        // Hand out the content only once; later deliveries of the same box yield nothing.
        val content = if (value.dirty) {
            null
        } else {
            value.dirty = true
            value.value
        }
        // Null content is consumed but never passed on.
        content?.let {
            onEventUnhandledContent(it)
        }
    }
}
