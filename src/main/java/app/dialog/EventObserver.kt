package app.dialog

import androidx.lifecycle.Observer

/**
 * Marks the box handled, so other observers of the same box also receive nothing.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Box<T?>> {
    override fun onChanged(value: Box<T?>) {
        // Hand out the content only once; later deliveries of the same box yield nothing.
        val content = if (value.hasBeenHandled) {
            null
        } else {
            value.hasBeenHandled = true
            value.content
        }
        // Null content is consumed but never passed on.
        content?.let {
            onEventUnhandledContent(it)
        }
    }
}
