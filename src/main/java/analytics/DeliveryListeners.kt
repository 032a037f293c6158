package analytics

/** Tells [dispatcher] that the batch of [count] payloads was delivered. */
class DeliverySuccessListener(private val dispatcher: EventDispatcher, private val count: Int) : () -> Unit {
    override fun invoke() = dispatcher.onDelivered(count)
}

/** Tells [dispatcher] that the batch of [count] payloads could not be delivered. */
class DeliveryFailureListener(private val dispatcher: EventDispatcher, private val count: Int) : (Exception) -> Unit {
    override fun invoke(e: Exception) = dispatcher.onDeliveryFailed(count, e)
}
