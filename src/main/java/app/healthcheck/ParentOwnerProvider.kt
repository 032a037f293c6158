/*
 * Exposes the fragment returned by ParentFragmentProvider as a ViewModelStoreOwner, looking it up
 * again on each call.
 */
package app.healthcheck

import androidx.lifecycle.ViewModelStoreOwner

class ParentOwnerProvider(private val provider: ParentFragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
