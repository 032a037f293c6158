/*
 * Drives the my-page screen, a menu of links, account actions and an optional banner, backed by a
 * fragment-scoped view model and the activity-wide main view model. initViews wires the click
 * targets, the back handler and the toolbar, and onSafeClick then routes each tapped view by its
 * id to a browser URL, another activity, a replacing fragment or a confirmation dialog.
 * collectData runs three concurrent collectors. They copy the shared user info into the local view
 * model, reveal the banner, and react to loading, error and redirect state. onResume re-evaluates
 * the remote-config start date for the insurance link each time the screen comes back. Logout,
 * whether it comes from redirect value 3 or from the logout event, signs out through the injected
 * helper and replaces the whole activity with the login screen.
 */
package mypage

import android.content.ContextWrapper
import android.content.Intent
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.valvilio.tech.mobile.analytics.Event
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Locale
import javax.inject.Inject
import app.databinding.MyPageBinding
import app.click.SafeClickListener
import app.dialog.EventObserver
import app.insurance.web.InsuranceWebFragment
import app.media.linkifyTextWithClick
import app.media.openUrl
import app.media.replaceFragment
import app.media.showToast
import app.profile.detail.ProfileDetailFragment
import app.remoteconfig.SpotConsentProvider
import app.dialog.BaseFragment2
import app.insurance.web.ClickHandler
import app.analytics.AnalyticsTracker
import app.util.postUnitValue
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.googlefit.ConnectGoogleFitActivity
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.mypage.MyPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import iam.IamHelper

class MyPageFragment :
    BaseFragment2<MyPageViewModel, MyPageBinding>(),
    Toolbar.OnMenuItemClickListener {

    /**
     * Scoped to the hosting activity, so the user info, banner state and child-screen events are
     * shared with other screens of that activity rather than owned here.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val myPageViewModel: MyPageViewModel by viewModels()

    override fun getViewModel(): MyPageViewModel = myPageViewModel

    @Inject
    lateinit var iamHelper: IamHelper

    /**
     * Supplies both the insurance start date and the insurance URL as strings; each is read when
     * it is needed, not cached in this fragment.
     */
    @Inject
    lateinit var firebaseRemoteConfigHelper: SpotConsentProvider

    /**
     * Navigates back to the previous screen and trigger related event.
     */
    fun goBack() {
        // The event is posted before any pop, so it fires even when there is nothing to pop or the
        // fragment is detached.
        mainViewModel.restoreViewPagerEvent.postUnitValue()

        // Without the isAdded check, parentFragmentManager would throw on a detached fragment;
        // with an empty back stack only the event above takes effect.
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Enabled from the start. It is registered in initViews against the view lifecycle, so it
     * stops intercepting back presses once the view is destroyed.
     */
    override val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing value, a blank value or one that does not match the pattern exactly (STRICT
        // rejects invalid days such as the 31st of a 30-day month) ends in the catch and yields
        // null, which hides the link.
        val startAt = firebaseRemoteConfigHelper.getValue("android_insurance_start_date")
        val startTime = try {
            // LocalDateTime keeps only the wall-clock fields, so the parsed offset is not applied;
            // the comparison below uses the device's local time.
            LocalDateTime.parse(
                startAt,
                DateTimeFormatter.ofPattern(
                    "uuuu-MM-dd'T'HH:mm:ssZ",
                    Locale.getDefault()
                ).withResolverStyle(ResolverStyle.STRICT)
            )
        } catch (e: Exception) {
            null
        }
        // The insurance website link is only shown once the configured start date has passed
        binding.textInsuranceWebsite.visibility = if (startTime != null &&
            LocalDateTime.now().isAfter(startTime)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Launched in the view lifecycle scope, so the work is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            ServiceLinksUpdater(this@MyPageFragment)()
        }

        myPageViewModel.loadUserInfoIfMissing()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item or any other menu id falls through and returns false, leaving the click to
        // other handlers.
        if (item?.itemId == R.id.menu_item_my_page_close) {
            goBack()
            return true
        }

        return false
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_page

    fun bindViewModel() {
        binding.setViewModel(myPageViewModel)
    }

    override suspend fun collectData(lifecycleScope: CoroutineScope) {
        // Each collect suspends for as long as its flow stays active, so every flow gets its own
        // launch; collecting them in sequence would starve the later ones.
        lifecycleScope.launch {
            // States with a null userInfo are skipped, so the last profile set stays in place.
            mainViewModel.userInfoState.collect { state ->
                state.userInfo?.let { userInfo ->
                    myPageViewModel.setUserProfile(userInfo)
                }
            }
        }

        lifecycleScope.launch {
            mainViewModel.mainAdvertisementState.collect { appSettings ->
                val evnerenBanner = appSettings.evnerenBanner

                val imageUrl = evnerenBanner?.imageUrl
                // Null and empty URLs are both skipped. This collector only ever makes the banner
                // visible and never hides it again if a later state has no image.
                if (!imageUrl.isNullOrEmpty()) {
                    adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, imageUrl)

                    // The profile block gets an extra top margin only while the banner is showing.
                    // Reassigning layoutParams is what makes the view pick up the changed margin.
                    val params = binding.layoutProfileDetail.layoutParams
                    if (params is ConstraintLayout.LayoutParams) {
                        params.topMargin = resources.getDimensionPixelSize(R.dimen.dp_13)
                        binding.layoutProfileDetail.layoutParams = params
                    }

                    binding.imageEvnerenBanner.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            myPageViewModel.myPageState.collect { state ->
                showLoading(state.isLoading)

                val error = state.exception
                if (error != null) {
                    // Only error code 601 gets the failure dialog and re-enables the
                    // delete-account text; any other error is just passed on to handleEvent(null)
                    // with no visible feedback.
                    if (error.code == 601) {
                        showLogoutFailure()
                        binding.textDeleteAccount.isEnabled = true
                    }
                    myPageViewModel.handleEvent(null)
                }

                val appNavigation = state.redirect
                if (appNavigation != null) {
                    // Redirect 9 opens an external URL in the browser, and 3 records the logout in
                    // all analytics sinks before signing out. Every other value does nothing but
                    // still reaches handleEvent(null).
                    when (appNavigation.redirect) {
                        9 ->
                            context?.openUrl("https://member.account.example/rms/nid/vc?__event=delete")
                        3 -> {
                            AnalyticsTracker.logEvent("logout")
                            AnalyticsTracker.logEvent("logout_ok")
                            Adjust.trackEvent(AdjustEvent(getString(R.string.adjust_logout_ok)))
                            Event("rat.click", hashMapOf<String, Any>("target" to "logout_ok")).track()
                            logout()
                        }
                        else -> {}
                    }
                    myPageViewModel.handleEvent(null)
                }
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()

        // This is a second path into logout, separate from redirect value 3 handled in
        // collectData.
        myPageViewModel.logoutEvent.observe(viewLifecycleOwner,
            EventObserver<Unit> {
                logout()
            })

        // Lets other screens in the same activity ask this fragment to open a child screen by
        // name; names other than the two listed are ignored.
        mainViewModel.myPageChildScreenEvent.observe(viewLifecycleOwner,
            EventObserver { screen: String ->
                when (screen) {
                    "NotificationSettingScreen" -> openNotificationSettings()
                    "ConnectGoogleFitScreen" -> navigateToGoogleFit()
                }
            })
    }

    private fun logout() {
        // Sign-out runs first; if the fragment has no activity, nothing further happens.
        iamHelper.logout(null)
        activity?.let {
            it.startActivity(Intent(it, LoginRakutenActivity::class.java))
            it.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        // Finishing the current activity keeps the back button from returning to my-page after
        // logout.
        activity?.finish()
    }

    /**
     * Opens ConnectGoogleFitActivity screen.
     */
    fun navigateToGoogleFit() {
        activity?.let {
            val intent = Intent(it, ConnectGoogleFitActivity::class.java).apply {
                // The flag is set only on this path, so the target activity can tell it was opened
                // from my-page.
                putExtra("KEY_NAVIGATE_FROM_MY_PAGE", true)
            }
            it.startActivity(intent)
            it.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Opens the app notification preference.
     */
    fun openNotificationSettings() {
        // startActivity throws if the fragment is not attached or no activity handles the settings
        // action. Either way the error is caught and shown as a toast, and the toast is skipped
        // when the context is null.
        try {
            // Open the phone's App Notification Settings
            val intent = Intent().apply {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
            }
            startActivity(intent)
        } catch (e: Exception) {
            (context as? ContextWrapper)?.showToast(e.message)
        }
    }

    /**
     * Display alert dialog box on logout api failed.
     */
    fun showLogoutFailure() {
        // track adjust events
        AnalyticsTracker.logEvent("logout_failed")
        // Records the failure in three separate analytics sinks before the dialog shows.
        // requireContext below throws if the fragment is detached by then.
        Adjust.trackEvent(AdjustEvent(getString(R.string.adjust_logout_failed)))
        Event("rat.click", hashMapOf<String, Any>("target" to "logout_failed")).track()

        // Displays dialog box with got it button
        AlertDialogBuilder(requireContext(), 0)
            .setCancelable(false)
            .setMessage(R.string.logout_failure_message)
            .setPositiveButton(R.string.got_it) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun initViews() {
        // Must run before any state is collected so that the layout bindings have their view
        // model.
        bindViewModel()
        // Taps on these views are routed to onSafeClick by view id. The delete-account text is
        // left out here because it gets its own link-click handler below.
        this.setClickListeners(binding.imageEvnerenBanner,
            binding.layoutProfileDetail,
            binding.textNotificationSetting,
            binding.textDataLinkageSetting,
            binding.textYoyakusuriTitle,
            binding.textWellsmileTitle,
            binding.textTermsOfService,
            binding.textPrivacyPolicy,
            binding.textSpecialPolicy,
            binding.textLicencesInformation,
            binding.textFaqAboutApp,
            binding.textWorkoutInsuranceProductOverview,
            binding.textInsuranceWebsite,
            binding.buttonLogout
        )
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        binding.toolbar.setOnMenuItemClickListener(this)

        binding.textDeleteAccount.linkifyTextWithClick(
            Pair(
                getString(R.string.delete_account),
                {
                    // Deletion signs out of Google first. The resulting redirect value 9 in
                    // myPageState opens the deletion page.
                    ClickHandler(this, 1).onClick(binding.textDeleteAccount)
                }
            )
        )
    }

    override fun onSafeClick(view: View) {

        when (view.id) {
            // If the view model value is null, the tap does nothing; otherwise the value is opened
            // as a URL.
            R.id.text_yoyakusuri_title -> myPageViewModel.accountName?.let { url -> context?.openUrl(url) }
            R.id.text_wellsmile_title -> myPageViewModel.accountPhone?.let { url -> context?.openUrl(url) }
            R.id.text_faq_about_app -> context?.openUrl("https://tayori.com/faq/YOUR_FAQ_ID/")
            R.id.text_terms_of_service -> context?.openUrl("https://service.company.example/terms-and-conditions.html")
            R.id.text_privacy_policy -> context?.openUrl("https://privacy.company.example/")
            R.id.text_special_policy -> context?.openUrl("https://service.company.example/privacy-policy.html")
            R.id.text_workout_insurance_product_overview -> context?.openUrl("https://insurance.company.example/workout")
            R.id.text_notification_setting -> openNotificationSettings()
            R.id.text_insurance_website -> {
                // Read when the tap happens, so the latest remote-config URL is used; the result
                // is passed to the web fragment under KEY_URL.
                val insuranceUrl = firebaseRemoteConfigHelper.getValue("android_insurance_url")
                parentFragmentManager.replaceFragment(
                    R.id.container_my_page,
                    InsuranceWebFragment().apply {
                        arguments = bundleOf("KEY_URL" to insuranceUrl)
                    },
                    "InsuranceWebFragment",
                    transactionBuilder = SlideTransitionLambda
                )
            }

            R.id.text_data_linkage_setting -> navigateToGoogleFit()
            R.id.text_licences_information -> {
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.licences_information))
                activity?.let {
                    it.startActivity(Intent(it, OssLicensesMenuActivity::class.java))
                    it.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            R.id.button_logout -> {
                // Logout starts only from the positive button; cancel just dismisses, and
                // setCancelable(false) blocks dismissing by tapping outside or pressing back.
                AlertDialogBuilder(requireContext(), 0)
                    .setCancelable(false)
                    .setMessage(R.string.logout_confirmation_message)
                    .setPositiveButton(R.string.logout, GoogleSignInClickListener(this))
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            R.id.layout_profile_detail -> {
                // This goes through childFragmentManager, unlike the insurance page, which uses
                // the parent manager with the same container id.
                childFragmentManager.replaceFragment(
                    R.id.container_my_page,
                    ProfileDetailFragment(),
                    "ProfileDetailFragment"
                )
            }
            R.id.image_evneren_banner -> {
                mainViewModel.sendClickEvent()
                // Reads the current banner state when tapped. The click event is sent even if the
                // banner is null and nothing opens.
                val evnerenBanner = mainViewModel.mainAdvertisementState.value.evnerenBanner
                if (evnerenBanner != null) {
                    context?.openUrl(evnerenBanner.url)
                }
            }
        }
    }
}
