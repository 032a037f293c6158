/*
 * Factory that returns a fresh, empty Attributes instance on every call.
 */
package plugins

import io.ktor.util.Attributes as StoreValue

object DefaultInstanceFactory : () -> StoreValue {
    override fun invoke(): StoreValue = StoreValue()
}
