/*
 * Delivers data to the handlers registered under each `EventKey`, stored as a copy-on-write list
 * of `HandlerNode`s. A node removes itself from its own list on `dispose`. `raise` runs every
 * handler even after one throws. It then rethrows the first failure with the later ones attached
 * as suppressed.
 */
package events

import app.analytics.EventKey
import app.cache.AtomicMapHolder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.DisposableHandle

class EventBus {
  val handlers: AtomicMapHolder<EventKey, CopyOnWriteArrayList<HandlerNode>> =
    AtomicMapHolder()


  fun <T> raise(definition: EventKey, data: T) {
    handlers.get(definition)?.let { head ->
      var failure: Throwable? = null
      head.forEach { entity ->
        if (entity is HandlerNode) {
          try {
            entity.handler.invoke(data)
          } catch (throwable: Throwable) {
            failure?.addSuppressed(throwable) ?: run { failure = throwable }
          }
        }
      }
      failure?.let { throw it }
    }
  }


  class HandlerNode(private val head: CopyOnWriteArrayList<HandlerNode>) : DisposableHandle {
    override fun dispose() {
      head.remove(this)
    }

    /**
     * This must be assigned before `raise` reaches the node; otherwise the lateinit access throws,
     * and that is collected like any handler failure.
     */
    lateinit var handler: (Any?) -> Unit
  }
}
