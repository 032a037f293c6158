package login

import androidx.databinding.ViewDataBinding
import app.dialog.BaseActivity
import app.dialog.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the login screen: after the views are set up it binds the view model and starts
 * observing the one-shot events, and it collects the login state while started.
 */
abstract class LoginBaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseActivity<VM, VB>() {

    open fun cleanupBinding() {}

    open fun observeEvents() {}

    open suspend fun observeLoginState(scope: CoroutineScope) {}

    override fun setupWindow() {
        cleanupBinding()
        observeEvents()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        observeLoginState(scope)
    }
}
