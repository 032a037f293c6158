/*
 * Drives a health-check disclaimer screen and reports its outcome to the parent through fragment
 * results under REQUEST_ID. The caller's KEY_SHOW_ONLY_DISCLAIMER argument hides the agree and
 * back-to-home buttons. Tapping agree sets loading, runs the registration use case in the view
 * model's scope, and writes either an error or Redirect(12) into uiState. collectData observes
 * that state, then shows an error dialog or posts KEY_OPEN_REGISTER_SCREEN and pops the fragment.
 * Back presses post KEY_OPEN_HOME_SCREEN unless only the disclaimer is shown.
 */
package app.healthcheck.disclaimer

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.SafeClickListener
import app.databinding.HealthCheckDisclaimerBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.error.toApiError
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer.HealthCheckDisclaimerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.dorveza.Redirect

class HealthCheckDisclaimerFragment : HiltBaseFragment<HealthCheckDisclaimerViewModel, HealthCheckDisclaimerBinding>(),
    SafeClickListener {
    companion object {
        const val REQUEST_ID = "HealthCheckDisclaimerFragment"
        const val KEY_OPEN_REGISTER_SCREEN = "KEY_OPEN_REGISTER_SCREEN"
        const val KEY_SHOW_ONLY_DISCLAIMER = "KEY_SHOW_ONLY_DISCLAIMER"
        const val KEY_OPEN_HOME_SCREEN = "KEY_OPEN_HOME_SCREEN"
    }

    override fun getLayoutId(): Int = R.layout.fragment_health_check_disclaimer
    /**
     * The JvmName avoids a JVM signature clash between this property's generated getter and the
     * getViewModel() override below.
     */
    @get:JvmName("viewModelInstance") private val viewModel: HealthCheckDisclaimerViewModel by viewModels()
    override fun getViewModel(): HealthCheckDisclaimerViewModel = viewModel
    /**
     * initViews sets this from the arguments, and the back callback reads it.
     */
    var showOnlyDisclaimer = false

    override val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When only the disclaimer is shown, going back sends no result, so the parent stays
            // where it was.
            if (!showOnlyDisclaimer) setFragmentResult(REQUEST_ID, bundleOf(KEY_OPEN_HOME_SCREEN to true))
            navigateBack()
        }
    }

    fun navigateBack() {
        // parentFragmentManager throws if the fragment is not attached, and an empty back stack
        // leaves nothing to pop.
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun initViews() {
        binding.apply {
            this@HealthCheckDisclaimerFragment.setClickListeners(toolbarHealthCheckDisclaimer,
                buttonHealthCheckDisclaimerAgree,
                buttonBackToHome
            )

            // Registering against viewLifecycleOwner removes the callback when the view is
            // destroyed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
            // The toolbar arrow goes through the dispatcher, so it runs the same callback and
            // posts the same result as a system back press.
            toolbarHealthCheckDisclaimer.setNavigationOnClickListener { activity?.onBackPressed() }

            // A missing bundle or key yields false, which shows the full screen with both buttons.
            showOnlyDisclaimer = arguments?.getBoolean(KEY_SHOW_ONLY_DISCLAIMER) ?: false
            buttonHealthCheckDisclaimerAgree.isVisible = !showOnlyDisclaimer
            buttonBackToHome.isVisible = !showOnlyDisclaimer
        }
    }

    override fun setupObservers() {
        binding.setViewModel(viewModel)
    }

    override suspend fun collectData(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            viewModel.uiState.collect {
                it.exception?.run {
                    AlertDialogBuilder(requireContext(), 0)
                        .setCancelable(false)
                        .setMessage(this.message)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                    viewModel.handleEvent(null)
                }

                it.redirect?.also { redirect ->
                    // Route 12 leads to the register screen
                    if (redirect.redirect == 12) {
                        setFragmentResult(REQUEST_ID, bundleOf(KEY_OPEN_REGISTER_SCREEN to true))
                        navigateBack()
                    }
                    viewModel.handleEvent(null)
                }

                // Keep the loading view a little longer before hiding it
                if (!it.isLoading) delay(300)
                binding.viewLoading.isVisible = it.isLoading
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_back_to_home -> {
                activity?.onBackPressed()
            }
            R.id.button_health_check_disclaimer_agree -> {
                // The use case runs in viewModelScope, so it is not tied to this fragment's view
                // and keeps running if the view goes away.
                val model = viewModel
                model.viewModelScope.launch {
                    // Loading is set before the call so that collectData shows the loading view
                    // while the request runs.
                    model.uiState.update { state -> state.copy(isLoading = true) }
                    // The catch handler stores the failure with loading off, and collectData then
                    // turns it into the error dialog.
                    model.updateHealthCheckRegistrationUseCase(null)
                        .catch { e ->
                            model.uiState.update { state -> state.copy(isLoading = false, exception = e.toApiError()) }
                        }
                        .collect {
                            // Each emission stores Redirect(12), which collectData's redirect
                            // branch turns into the register-screen result.
                            model.uiState.update { state ->
                                state.copy(isLoading = false, redirect = Redirect(12, null))
                            }
                        }
                }
            }
        }
    }
}
