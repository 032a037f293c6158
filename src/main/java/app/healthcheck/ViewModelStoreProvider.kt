/*
 * Returns the ViewModelStore of the lazily resolved owner. The owner is looked up only when the
 * store is first asked for.
 */
package app.healthcheck

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

//For getting the ViewModelStore from Fragment
class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        owner.value.viewModelStore
}
