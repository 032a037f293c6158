package registration

import androidx.databinding.ViewDataBinding
import app.dialog.BaseActivity
import app.dialog.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the profile registration screen: its hooks run at BaseActivity's points (view model bound
 * first, then the views set up; flows collected while started; user-info observers next to the
 * forced-logout one).
 */
abstract class BaseRegistrationActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseActivity<VM, VB>() {

    open fun bindViewModel() {}

    open fun initViews() {}

    open suspend fun collectFlows(scope: CoroutineScope) {}

    open fun observeUserInfo() {
        super.observeLogout()
    }

    fun setLoading(show: Boolean) {
        showLoading(show)
    }

    override fun setupViews() {
        bindViewModel()
    }

    override fun setupWindow() {
        initViews()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        collectFlows(scope)
    }

    override fun observeLogout() {
        observeUserInfo()
    }
}
