package splash

import androidx.databinding.ViewDataBinding
import app.dialog.BaseActivity
import app.dialog.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the splash screen: its hooks run at BaseActivity's points (device check after the views,
 * navigation collected while started, view-model observers where the forced-logout one would be).
 */
abstract class BaseViewModelActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseActivity<VM, VB>() {

    abstract fun getLayoutResId(): Int

    override val layoutId: Int
        get() = getLayoutResId()

    open fun checkDeviceSecurity() {}

    /** Whether back asks for confirmation before leaving the app. */
    open fun usesDefaultWindow(): Boolean = true

    open fun bindViewModel() {}

    open suspend fun observeNavigation(scope: CoroutineScope) {}

    open fun observeViewModel() {
        super.observeLogout()
    }

    override val confirmExit: Boolean
        get() = usesDefaultWindow()

    override fun setupViews() {
        bindViewModel()
    }

    override fun setupWindow() {
        checkDeviceSecurity()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        observeNavigation(scope)
    }

    override fun observeLogout() {
        observeViewModel()
    }
}
