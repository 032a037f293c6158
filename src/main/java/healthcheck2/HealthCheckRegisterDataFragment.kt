/*
 * Lets the user register health check results either by typing them in or by scanning them with
 * the camera, and then edit them before saving. Onboarding, manual entry and edit screens are
 * swapped into one child container through showChildFragment, and fragment result listeners chain
 * them together. A manual entry result opens the edit screen, an onboarding result asks for the
 * camera, and an edit result pops the child back stack. Once the camera is granted, the scanner
 * opens on the parent fragment manager, and its result also leads to the edit screen. View model
 * state drives the redirects and an error dialog, and each handled event is followed by
 * handleEvent(null).
 */
package healthcheck2

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import renlarex.HealthCheckEnterDataFragment
import app.error.ApiError
import app.click.SafeClickListener
import app.databinding.ToolbarButtonsBinding
import app.dialog.BaseFragment2
import app.dialog.PermissionFragment
import app.healthcheck.HealthCheckEditDataFragment
import app.healthcheck.onboarding.HealthCheckOnboardingFragment
import app.healthcheck.scan.HealthCheckScanFragment
import app.media.replaceFragment
import app.viewdata.HealthIndicator
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.registerdata.HealthCheckRegisterDataViewModel
import kotlinx.coroutines.CoroutineScope

class HealthCheckRegisterDataFragment :
    PermissionFragment<HealthCheckRegisterDataViewModel, ToolbarButtonsBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_health_check_register_data
    /**
     * The JVM getter is renamed so that it does not clash with the getViewModel() override below,
     * since both would otherwise compile to getViewModel.
     */
    @get:JvmName("viewModelInstance") private val viewModel: HealthCheckRegisterDataViewModel by viewModels()
    override fun getViewModel(): HealthCheckRegisterDataViewModel = viewModel
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * The callback is enabled from the start, so it always consumes the back press; when the
     * parent back stack is empty the press does nothing at all.
     */
    override val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * The same string is passed to requestPermissions and to isPermissionGranted, so the
     * permission that is asked for is the one that is checked.
     */
    val cameraPermission = Manifest.permission.CAMERA

    override fun initViews() {
        this.setClickListeners(binding.toolbar,
            binding.buttonTwo,
            binding.buttonOne
        )
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // is not stacked again when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener { handleBackButton() }
        adapters.BindingAdapters.loadGif(binding.imageView, R.drawable.img_health_check_register_data_guide, null, null)

        // Each listener is tied to the view lifecycle, so results arrive only while the view is
        // started. Registering the same key again replaces the earlier listener rather than adding
        // a second one.
        childFragmentManager.apply {
            setFragmentResultListener(
                "HealthCheckEnterDataFragment",
                viewLifecycleOwner
            ) { _, result -> onResults(result) }

            // The onboarding result's contents are ignored. Any result for this key starts the
            // same camera request as redirect 14, so both paths end in onPermissionsGranted.
            setFragmentResultListener(
                "HealthCheckOnboardingFragment",
                viewLifecycleOwner
            ) { _, _ ->
                requestPermissions(
                    "NAVIGATE_TO_HEALTH_CHECK_SCAN_REQUEST_KEY",
                    cameraPermission,
                    getString(R.string.request_camera_permission_title),
                    getString(R.string.request_camera_permission_message)
                )
            }

            // The scanner is shown in the parent fragment manager, so its result arrives there.
            parentFragmentManager.setFragmentResultListener(
                "HealthCheckScanFragment",
                viewLifecycleOwner
            ) { _, bundle ->
                val healthIndicators = if (bundle.containsKey("KEY_HEALTH_INDICATORS")) {
                    // API 33 and later take the typed overload; older versions fall back to the
                    // deprecated untyped call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelableArrayList(
                            "KEY_HEALTH_INDICATORS",
                            HealthIndicator::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelableArrayList<HealthIndicator>("KEY_HEALTH_INDICATORS")
                    }
                } else {
                    null
                }
                // A missing key, a null list or an empty list all skip the edit screen. For
                // example, an empty list gives isNotEmpty() false, so nothing is shown.
                if (healthIndicators?.isNotEmpty() == true) {
                    showChildFragment(
                        HealthCheckEditDataFragment.newInstance(
                            viewModel.createRegisterData(
                                healthIndicators
                            )
                        ),
                        "HealthCheckEditDataFragment"
                    )
                }
            }

            // When the edit screen reports a result, the latest child back stack entry is undone,
            // if there is one.
            setFragmentResultListener(
                "HealthCheckEditDataFragment",
                viewLifecycleOwner
            ) { _, _ -> childFragmentManager.popBackStack() }
        }
    }

    override suspend fun collectData(scope: CoroutineScope) {
        // The collect call suspends for as long as the flow runs. A single state can carry both a
        // redirect and an exception, and each is handled in turn.
        viewModel.uiState.collect { progressState ->
            progressState.redirect?.let { redirect ->
                // 13 opens the onboarding, 14 asks for the camera before scanning.
                when (redirect.redirect) {
                    13 -> showChildFragment(
                        HealthCheckOnboardingFragment(),
                        "HealthCheckOnboardingFragment"
                    )
                    14 -> {
                        requestPermissions(
                            "NAVIGATE_TO_HEALTH_CHECK_SCAN_REQUEST_KEY",
                            cameraPermission,
                            getString(R.string.request_camera_permission_title),
                            getString(R.string.request_camera_permission_message)
                        )
                    }
                }
                // This runs for any redirect value, including codes that match neither branch
                // above.
                viewModel.handleEvent(null)
            }
            progressState.exception?.let {
                // The dialog always shows the generic message, and the exception's own content is
                // not read. The -1 code is not used here.
                val errorResult = ApiError.ErrorResult(
                    getString(R.string.an_error_has_occurred),
                    -1
                )
                // Because the dialog cannot be cancelled, the only way out is OK, which goes
                // through handleBackButton.
                val builder = AlertDialogBuilder(requireContext(), 0)
                builder.setCancelable(false)
                builder.setMessage(errorResult.message)
                builder.setPositiveButton(R.string.ok) { _, _ -> handleBackButton() }
                builder.show()
                viewModel.handleEvent(null)
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_load_health_check_result -> {
                // The outcome does not come back here but through uiState as a redirect or an
                // exception.
                viewModel.getRegisterStatus()
            }
            R.id.button_enter_health_check_result -> {
                // Sex and birthday may be null when there is no user info, and putString then
                // stores null for that key.
                val sex = mainViewModel.userState.value.userInfo?.sex
                val birthday = mainViewModel.userState.value.userInfo?.birthday
                showChildFragment(
                    HealthCheckEnterDataFragment().apply {
                        arguments = Bundle().apply {
                            putString("KEY_SEX_TYPE", sex)
                            putString("KEY_BIRTHDAY", birthday)
                        }
                    },
                    "HealthCheckEnterDataFragment"
                )
            }
        }
    }

    /**
     * Every child screen goes into the same container, so each call replaces whichever child is
     * currently shown.
     */
    fun showChildFragment(fragment: BaseFragment2<*, *>, tag: String) {
        childFragmentManager.replaceFragment(
            containerId = R.id.container_health_check_register_data,
            fragment = fragment,
            tag = tag
        )
    }

    /**
     * This uses the same guard as backPressedCallback, and does nothing when the parent back stack
     * is empty.
     */
    private fun handleBackButton() {
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * This mirrors the scanner listener using early returns. A missing key, a null list or an
     * empty list leaves the screen unchanged.
     */
    internal fun onResults(result: Bundle) {
        if (result.containsKey("KEY_HEALTH_INDICATORS")) {
            val healthIndicators = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelableArrayList(
                    "KEY_HEALTH_INDICATORS",
                    HealthIndicator::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                result.getParcelableArrayList<HealthIndicator>("KEY_HEALTH_INDICATORS")
            } ?: return
            if (healthIndicators.isEmpty()) {
                return
            }
            showChildFragment(
                HealthCheckEditDataFragment.newInstance(
                    viewModel.createRegisterData(
                        healthIndicators
                    )
                ), "HealthCheckEditDataFragment"
            )
        }
    }

    override fun onPermissionsDenied(requestKey: String?, permissions: Set<String>) {
        // Nothing to do when the camera permission is refused.
    }

    override fun onPermissionsGranted(requestKey: String?, permissions: Set<String>) {
        // Request keys other than the scan key are ignored.
        when (requestKey) {
            "NAVIGATE_TO_HEALTH_CHECK_SCAN_REQUEST_KEY" -> {
                // The permission is checked again before opening the scanner, even inside the
                // granted callback.
                if (isPermissionGranted(cameraPermission)) {
                    // Without a birthday the scanner is not opened, and nothing tells the user.
                    val birthday = mainViewModel.userState.value.userInfo?.birthday ?: return
                    // The scanner is placed on the parent fragment manager, which matches the
                    // parent-level "HealthCheckScanFragment" result listener registered in
                    // initViews.
                    parentFragmentManager.replaceFragment(
                        R.id.container_health_check_register_data,
                        HealthCheckScanFragment().apply {
                            arguments = Bundle().apply {
                                putString("KEY_BIRTHDAY", birthday)
                            }
                        },
                        "HealthCheckScanFragment"
                    )
                }
            }
        }
    }

    /**
     * This calls unbind on the binding; the binding should not be used for views after this.
     */
    fun unbindViews() {
        binding.unbind()
    }
}
