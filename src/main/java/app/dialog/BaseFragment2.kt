/*
 * Provides a base for data-bound screens. onCreateView inflates the layout from getLayoutId and
 * calls setupObservers, then onViewCreated runs initViews, observeLogout and a collectData
 * coroutine, in that order. The view model from getViewModel supplies a forced-logout event that
 * opens the login screen and finishes the activity. showLoading shows and hides a lazily created
 * progress dialog, and the back-press callback is enabled only while the fragment is resumed.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.click.SafeClickListener
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.loading.ProgressDialog
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFragment2<VM : BaseViewModel, VB : ViewDataBinding> : Fragment(), SafeClickListener {

    /**
     * Set in onCreateView, so reading it earlier throws; onDestroy unbinds it.
     */
    lateinit var binding: VB
    abstract fun getLayoutId(): Int
    abstract fun getViewModel(): VM

    private var loadingDialog: ProgressDialog? = null

    // As the DI code generator's fragment base: the fields the screen reads as injected are set
    // from the app's graph on attach, and `by viewModels()` gets the graph's view models.
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        app.viewmodel.injectScreen(this, activity?.application)
    }

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.viewmodel.viewModelFactory(activity?.application, super.defaultViewModelProviderFactory)

    open suspend fun collectData(scope: CoroutineScope) {}

    /**
     * clickGate returns this same AtomicBoolean instance on every read, so its state lasts as long
     * as the fragment.
     */
    private val firstVisit = AtomicBoolean(true)
    final override val clickGate: AtomicBoolean get() = firstVisit

    open fun setupObservers() {}

    open fun initViews() {}

    /**
     * Creates one dialog on the first show and reuses it after that; hiding only dismisses it, so
     * the instance is kept. requireContext throws if the fragment is not attached when showing.
     */
    fun showLoading(show: Boolean) {
        when {
            show -> {
                if (loadingDialog == null) {
                    loadingDialog = ProgressDialog(requireContext())
                }
                loadingDialog?.show()
                }
            else -> {
                loadingDialog?.dismiss()
            }
        }
    }

    open fun onBackPressed() {}

    open val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()

            // isAdded is checked first because parentFragmentManager throws when the fragment is
            // not attached; with an empty back stack, nothing is popped after onBackPressed.
            if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Uses the view's lifecycle, so LiveData bound in the layout stops updating once the view
        // is destroyed, even if the fragment instance stays.
        binding.lifecycleOwner = viewLifecycleOwner
        setupObservers()
        return binding.root
    }

    override fun onDestroy() {
        showLoading(false)
        binding.unbind()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeLogout()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each time the fragment reaches STARTED, a new collectData call begins in a fresh
            // scope, and that call is cancelled when the fragment falls below STARTED.
            this@BaseFragment2.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectData(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The callback handles back presses only between onResume and onPause.
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    final override fun setClickListeners(vararg views: View) {
        super<SafeClickListener>.setClickListeners(*views)
    }

    final override val lifecycleOwner: LifecycleOwner?
        get() = if (view != null) viewLifecycleOwner else null

    final override fun onClick(v: View) {
        super.onClick(v)
    }

    override fun onSafeClick(view: View) {}

    open fun observeLogout() {
        // EventObserver delivers each Box only once, so a re-delivered logout event does not open
        // the login screen again; with no activity attached, nothing is started or finished.
        getViewModel().forcedLogoutEvent.observe(viewLifecycleOwner, EventObserver<Boolean> { _ ->
            activity?.let {
                val intent = Intent(it, LoginRakutenActivity::class.java)
                intent.putExtra("IS_FORCE_LOGOUT_NEEDED", true)
                it.startActivity(intent)
                it.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
            activity?.finish()
        })
    }
}
