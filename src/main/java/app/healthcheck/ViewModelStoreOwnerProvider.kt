package app.healthcheck

import androidx.lifecycle.ViewModelStoreOwner

//For getting the owner from Fragment
class ViewModelStoreOwnerProvider(private val provider: FragmentProvider) :
    () -> ViewModelStoreOwner {
    /**
     * A Fragment is itself a ViewModelStoreOwner, so the fragment is returned directly.
     */
    override fun invoke(): ViewModelStoreOwner = provider()
}
