package plugins

import platform.store.StoreValue

/**
 * Creates a new StoreValue on each call, used when the attribute is absent.
 */
object DefaultInstanceFactory : () -> StoreValue {
    override fun invoke(): StoreValue = StoreValue()
}
