/*
 * Base for dialog fragments that inflates a data-bound layout, injects dependencies on attach and
 * calls the subclass hooks in a fixed order: setupExtras while the view is created, then
 * setupViews, the forced-logout observer and collectData once it exists. collectData follows the
 * view lifecycle. Every start stretches the dialog window to full width. The creation and start
 * callbacks are final, so subclasses extend it only through the open hooks.
 */
package app.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.click.SafeClickListener
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Abstract base for dialog fragments.
 * Handles DataBinding, the forced-logout event and a full-width dialog
 * window with a transparent background.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewDataBinding> :
    DialogFragment(), SafeClickListener {

    abstract val layoutId: Int
    abstract val viewModel: VM

    /**
     * Set in onCreateView; reading it earlier throws, and after onDestroyView it still holds the
     * unbound binding.
     */
    lateinit var binding: VB

    /**
     * Starts true and is exposed to SafeClickListener as clickGate.
     */
    private val started  = AtomicBoolean(true)

    // As the DI code generator's fragment base: the fields the screen reads as injected are set
    // from the app's graph on attach, and `by viewModels()` gets the graph's view models.
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Runs on every attach, which comes before onCreate, so injected fields are set before any
        // view hook reads them.
        app.viewmodel.injectScreen(this, activity?.application)
    }

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.viewmodel.viewModelFactory(activity?.application, super.defaultViewModelProviderFactory)

    open fun setupViews() {}
    open fun setupExtras() {}
    open suspend fun collectData(scope: CoroutineScope) {}

    final override fun onCreateView(
        inflater:           LayoutInflater,
        container:          ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment's host attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // The view lifecycle, not the fragment's, so bound LiveData stops updating once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Runs before the root is returned, so the fragment has no view yet; setupViews runs
        // later.
        setupExtras()
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeLogout()
        viewLifecycleOwner.lifecycleScope.launch {
            // Each time the view reaches STARTED a new block calls collectData, and it is
            // cancelled on stop, so collectors restart after every stop and start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectData(this)
            }
        }
    }

    // ── SafeClickListener ─────────────────────────────────────────────────

    final override val lifecycleOwner: LifecycleOwner?
        get() = if (view != null) viewLifecycleOwner else null
    final override val clickGate: AtomicBoolean get() = started

    override fun onSafeClick(view: View) { /* override in subclass */ }

    final override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then the window is left
        // alone.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    // ── Logout ────────────────────────────────────────────────────────────

    open fun observeLogout() {
        // Tied to viewLifecycleOwner, so the observer goes with the view and is added again on the
        // next onViewCreated.
        viewModel.forcedLogoutEvent.observe(
            viewLifecycleOwner,
            EventObserver<Boolean> {
                // When the fragment is detached, activity is null: nothing is started and nothing
                // is finished.
                val act = activity
                act?.let {
                    val intent = Intent(it, LoginRakutenActivity::class.java).apply {
                        putExtra("IS_FORCE_LOGOUT_NEEDED", true)
                    }
                    it.startActivity(intent)
                    it.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                activity?.finish()
            }
        )
    }
}
