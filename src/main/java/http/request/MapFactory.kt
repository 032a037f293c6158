/*
 * A function object that returns a new empty mutable map on each call, shared through a single
 * Instance.
 */
package http.request

private class MapFactory : () -> MutableMap<Any, Any?> {
    override fun invoke(): MutableMap<Any, Any?> = mutableMapOf<Any, Any?>()

    companion object {
        val Instance: MapFactory = MapFactory()
    }
}
