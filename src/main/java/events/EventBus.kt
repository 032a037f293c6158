package events

import app.analytics.EventKey
import app.cache.AtomicMapHolder
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode

class EventBus {
  val handlers: AtomicMapHolder<EventKey, LockFreeLinkedListHead> =
    AtomicMapHolder()


  /**
   * An unregistered key does nothing. Every handler runs even if an earlier one throws; the first
   * failure is rethrown after the loop, with later ones attached as suppressed.
   */
  fun <T> raise(definition: EventKey, data: T) {
    handlers.get(definition)?.let { head ->
      var failure: Throwable? = null
      head.forEach<LockFreeLinkedListNode> { entity ->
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


  class HandlerNode : LockFreeLinkedListNode(),
    DisposableHandle {
    override fun dispose() {
      // Unlinking the node keeps later raise calls from reaching this handler.
      remove()
    }

    lateinit var handler: (Any?) -> Unit
  }
}
