/*
 * Gives ViewModel creation its CreationExtras from the owner, which is resolved lazily. The
 * owner's default extras are used when it has them, and CreationExtras.Empty when it does not.
 */
package app.healthcheck

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

//For getting the extras from Fragment
class ParentCreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = this.owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
