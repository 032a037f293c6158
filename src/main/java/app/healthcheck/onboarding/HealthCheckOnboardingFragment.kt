/*
 * Runs a paged health check onboarding flow and reports back to the fragment that opened it. A
 * page callback swaps the skip and next buttons on the last page, and both buttons can end
 * onboarding through the view model. collectData watches onboardingState; redirect 14 triggers a
 * camera permission request. Only a confirmed grant sends a fragment result asking the caller to
 * open the scan, while back, toolbar and denial close the screen with no result.
 */
package app.healthcheck.onboarding

import app.dialog.PermissionFragment
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.OnboardingBinding
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.health.android.BR
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.onboarding.HealthCheckOnboardingViewModel
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class HealthCheckOnboardingFragment : PermissionFragment<HealthCheckOnboardingViewModel, OnboardingBinding>() {

    @get:JvmName("viewModelInstance") private val viewModel: HealthCheckOnboardingViewModel by viewModels()

    private val CAMERA_PERMISSION = Manifest.permission.CAMERA
    private lateinit var onPageChangeCallBack: ViewPager2.OnPageChangeCallback

    /**
     * Enabled from creation. initViews registers it against viewLifecycleOwner, so it goes away
     * with the view.
     */
    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            popBackStackWithResult(null)
        }
    }
    // ////////////////////////////////////////////////////////////////////////////
    // lifecycle
    // ///////////////////////////////////////////////////////////////////////////

    override fun getLayoutId(): Int {
        return R.layout.fragment_health_check_onboarding
    }

    override fun onDestroyView() {
        // Unregisters before the superclass tears down the view, because the callback uses
        // binding. initViews must have run first, or reading the lateinit field throws.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallBack)
        super.onDestroyView()
    }

    // ////////////////////////////////////////////////////////////////////////////
    // initialization
    // ///////////////////////////////////////////////////////////////////////////

    override fun getViewModel(): HealthCheckOnboardingViewModel = viewModel

    override fun initViews() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.toolbar.setNavigationOnClickListener { popBackStackWithResult(null) }
        setClickListeners(binding.nextButton, binding.skipButton)

        val adapter = OnboardingPagerAdapter(requireActivity())
        binding.viewPager.adapter = adapter

        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, and turning off
        // overscroll removes the edge glow. The type check makes this do nothing if that child is
        // something else.
        val child = binding.viewPager.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }

        onPageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example: selecting page 2 hides skip and relabels next as start, and INVISIBLE
                // keeps the layout from shifting. Going back to page 1 restores both.
                when (position) {
                    LAST_INDEX -> {
                        binding.skipButton.visibility = View.INVISIBLE
                        binding.nextButton.text = getString(R.string.start)
                    }
                    else -> {
                        binding.skipButton.visibility = View.VISIBLE
                        binding.nextButton.text = getString(R.string.next)
                    }
                }
            }
        }

        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallBack)

        binding.dotsIndicator.attachTo(binding.viewPager)
    }

    override fun setupObservers() {
        binding.setVariable(BR.viewModel, viewModel)
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_health_check_onboarding_next -> {
                // On pages 0 and 1, next moves forward one page. On page 2 it completes
                // onboarding, just as skip does.
                if (binding.viewPager.currentItem < LAST_INDEX) {
                    binding.viewPager.setCurrentItem(++binding.viewPager.currentItem, true)
                } else {
                    viewModel.completeOnboarding()
                }
            }
            R.id.button_health_check_onboarding_skip -> viewModel.completeOnboarding()
        }
    }

    override suspend fun collectData(scope: CoroutineScope) {
        viewModel.onboardingState.collect {
            // Redirect 14 leads to the health check scan, which needs the camera
            if (it.redirect?.redirect == 14) {
                requestPermissions(
                    REQUEST_KEY_NAVIGATE_TO_HEALTH_CHECK_SCAN,
                    CAMERA_PERMISSION,
                    getString(R.string.request_camera_permission_title),
                    getString(R.string.request_camera_permission_message)
                )
            }
            // Called after every emission, whether or not permission was requested.
            viewModel.handleEvent(null)
        }
    }

    override fun onPermissionsGranted(requestKey: String?, permissions: Set<String>) {
        when (requestKey) {
            REQUEST_KEY_NAVIGATE_TO_HEALTH_CHECK_SCAN -> {
                // The camera grant is checked again before any result is sent. If it is not
                // granted, the screen stays open.
                if (isPermissionGranted(CAMERA_PERMISSION)) {
                    popBackStackWithResult(
                        Bundle().apply {
                            putBoolean(KEY_NAVIGATE_TO_HEALTH_CHECK_SCAN, true)
                        }
                    )
                }
            }
        }
    }

    override fun onPermissionsDenied(requestKey: String?, permissions: Set<String>) {
        when (requestKey) {
            REQUEST_KEY_NAVIGATE_TO_HEALTH_CHECK_SCAN -> popBackStackWithResult(null)
        }
    }

    fun popBackStackWithResult(bundle: Bundle?) {
        // A result is published under "HealthCheckOnboardingFragment" only for a non-null bundle,
        // so a null call just closes the screen. The pop happens only while the fragment is added
        // and the back stack has an entry.
        bundle?.let { setFragmentResult("HealthCheckOnboardingFragment", it) }
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        private const val LAST_INDEX = 2
        private const val REQUEST_KEY_NAVIGATE_TO_HEALTH_CHECK_SCAN = "NAVIGATE_TO_HEALTH_CHECK_SCAN_REQUEST_KEY"
        /**
         * Public so the listener can read the boolean from the result bundle.
         */
        const val KEY_NAVIGATE_TO_HEALTH_CHECK_SCAN = "KEY_NAVIGATE_TO_HEALTH_CHECK_SCAN"
    }
}
