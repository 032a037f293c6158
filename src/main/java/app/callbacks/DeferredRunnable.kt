package app.callbacks

import analytics.EventDispatcher

class DeferredRunnable(private val unique: Int, private val pack: Any?) : Runnable {
    override fun run() {
    // Any code other than 0 treats pack as an EventDispatcher and queues a code-1 delivery on its
    // executor.
    when(unique){
            0 -> {
                val session = pack as g3_2
                session.q(session)
            }
            else -> {
                val dispatcher = pack as EventDispatcher
                dispatcher.executor.submit(DeliveryRunnable(1, dispatcher))
            }
        }
    }
}
