/*
 * Returns the owner's ViewModelStore. Reading the Lazy here delays the owner lookup until the
 * store is first needed.
 */
package app.healthcheck

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

//For getting the ViewModelStore from Fragment
class ParentViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        owner.value.viewModelStore
}
