/*
 * Looks up values in a map held in a single volatile field, with a static
 * AtomicReferenceFieldUpdater bound to that field.
 */
package app.cache

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicMapHolder<K : Any, V : Any> {
    /**
     * Must stay volatile, since newUpdater throws for a non-volatile field; it is typed Any to
     * match the updater's field type.
     */
    @Volatile
    private var current: Any = emptyMap<K, V>()

    operator fun get(key: K): V? {
        @Suppress("UNCHECKED_CAST")
        val map = current as Map<K, V>
        return map[key]
    }

    companion object {
        private val updater: AtomicReferenceFieldUpdater<AtomicMapHolder<*, *>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                AtomicMapHolder::class.java,
                Any::class.java,
                "current"
            )
    }
}
