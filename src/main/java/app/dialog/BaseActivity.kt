package app.dialog

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.click.SafeClickListener
import app.loading.ProgressDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Abstract base for all activities.
 *
 * Provides:
 * - DataBinding initialisation via [layoutId]
 * - ViewModel [observeLogout] for forced-logout navigation
 * - Font scale reset (scale = 1.0)
 * - Progress dialog helper [showLoading]
 * - Quit confirmation on back press
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> :
    AppCompatActivity(), SafeClickListener {

    abstract val layoutId: Int
    abstract val viewModel: VM

    lateinit var binding: VB
    private val firstResume = AtomicBoolean(true)
    private var progressDialog: ProgressDialog? = null

    // ── Graph ───────────────────────────────────────────────────────────────
    // As the DI code generator's activity base: the fields the screen reads as injected are set
    // from the app's graph, and `by viewModels()` gets the graph's view models.
    init {
        addOnContextAvailableListener { app.viewmodel.injectScreen(this, application) }
    }

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = app.viewmodel.viewModelFactory(application, super.defaultViewModelProviderFactory)

    // ── Override points ─────────────────────────────────────────────────────
    // Whether a back press asks for confirmation before leaving the app.
    open val confirmExit: Boolean
        get() = true

    open fun setupViews() {}
    open suspend fun collectData(scope: CoroutineScope) {}

    // ── Lifecycle ─────────────────────────────────────────────────────────

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is set before setupViews() and observeLogout(), which may read the lateinit
        // binding.
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        setupViews()
        // Content is drawn behind the system bars; the bottom inset is applied in onResume().
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setupWindow()
        observeLogout()
        // repeatOnLifecycle cancels collectData's scope on each stop and calls it again on each
        // start, so collectData can run many times per activity.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectData(this)
            }
        }
    }

    /**
     * Hook called from [onCreate] after the window has been set up;
     * the base implementation does nothing.
     */
    open fun setupWindow() {}

    /**
     * Re-applies the bottom system-bar inset padding to the binding root
     * on every resume.
     */
    public override fun onResume() {
        super.onResume()
        // The listener is replaced on every resume. Its padding always follows the current bottom
        // system-bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsPaddingListener(this))
    }

    override fun onDestroy() {
        // The progress dialog is dismissed before unbinding, so no dialog outlives the activity.
        showLoading(false)
        binding.unbind()
        super.onDestroy()
    }

    // ── Override points ───────────────────────────────────────────────────

    final override fun attachBaseContext(newBase: Context?) {
        // Ignore the system font scale.
        val baseConfiguration = newBase?.resources?.configuration
        baseConfiguration?.let {
            // The override is a copy, so the incoming context's configuration is left unchanged.
            // With a null base context, no font override is applied.
            val override = Configuration(it)
            override.fontScale = 1.0f
            applyOverrideConfiguration(override)
        }
        super.attachBaseContext(newBase)
    }

    // ── SafeClickListener ─────────────────────────────────────────────────

    final override val lifecycleOwner: LifecycleOwner get() = this
    /**
     * The click gate is the firstResume flag, which starts true.
     */
    final override val clickGate: AtomicBoolean get() = firstResume

    override fun onSafeClick(view: View) { /* override in subclass */ }

    // ── Logout ────────────────────────────────────────────────────────────

    open fun observeLogout() {
        // Any event from forcedLogoutEvent triggers forced logout. The Boolean payload is not checked.
        viewModel.forcedLogoutEvent.observe(
            this,
            EventObserver<Boolean> {
                val intent = Intent(this, LoginRakutenActivity::class.java).apply {
                    putExtra("IS_FORCE_LOGOUT_NEEDED", true)
                }
                startActivity(intent)
                // The transition is set after startActivity and before finish, so it animates this
                // switch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                finish()
            }
        )
    }

    // ── Progress dialog helpers ───────────────────────────────────────────

    fun showLoading(show: Boolean) {
        // Any existing dialog is always dismissed first. Repeated showLoading(true) leaves exactly
        // one dialog, and showLoading(false) with none shown does nothing.
        progressDialog?.dismiss()
        progressDialog = null
        if (show) {
            progressDialog = ProgressDialog(this).also { it.show() }
        }
    }

    // ── Back-press ────────────────────────────────────────────────────────

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Check if a custom OnBackPressedCallback is intercepting the press
        val callbackHandled = onBackPressedDispatcher.hasEnabledCallbacks()
        // The quit confirmation appears only when no enabled OnBackPressedCallback exists and the
        // subclass keeps confirmExit true.
        if (!callbackHandled && confirmExit) {
            MaterialAlertDialogBuilder(this, 0)
                .setCancelable(false)
                .setTitle(R.string.confirmation)
                .setMessage(R.string.confirmation_quit_app_message)
                .setPositiveButton(
                    R.string.quit,
                    DialogClickAction(
                        0,
                        this
                    )
                )
                .setNegativeButton(
                    R.string.cancel,
                    ButtonClickListener(
                        0
                    )
                ).show()
        } else {
            // Default handling runs the enabled callbacks, or finishes the activity when none
            // exist.
            super.onBackPressed()
        }
    }
}
