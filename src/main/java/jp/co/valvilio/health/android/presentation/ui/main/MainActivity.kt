/*
 * Hosts the app's main screen: a bottom tab bar drives a ViewPager2 that cannot be swiped, and
 * overlay screens are placed in a separate container on top of it. setupWindow wires the pager,
 * the time-change receiver and the permission launcher, then routes the launch intent. onResume
 * starts background timers that poll Google Fit and refresh view-model data, and onPause stops
 * them. observeLogout subscribes to one-shot view-model events that open screens, log analytics
 * and fetch tokens. dayOfMonth is shared between the timer thread and the time-change callbacks,
 * and those updates run under a lock on the activity.
 */
package jp.co.valvilio.health.android.presentation.ui.main

import app.analytics.AnalyticsTracker
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.session.AuthHelper
import app.bundle.BundleUtils
import com.google.android.gms.fitness.data.DataType
import androidx.core.content.ContextCompat
import app.cookies.CookieLoader
import app.crash.CrashlyticsHelper
import app.remoteconfig.SpotConsentProvider
import app.databinding.MainNavBinding
import app.flow2.DateUtils2
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.dialog.Box
import app.dialog.EventObserver
import app.media.DateTimeUtils
import app.media.isNotificationPermissionGranted
import app.media.replaceFragment
import com.google.android.gms.fitness.data.HealthDataTypes
import jp.co.valvilio.health.android.BR
import fitness3.FitnessHelper
import app.health.model.ChallengeCompletedEvent
import app.health.model.Duration
import app.insurance.web.InsuranceWebFragment
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.splash.SplashActivity
import app.logging.LogHub
import app.main.state.ActivityTaskHandler
import app.main.state.BaseActivity
import app.main.state.FetchExchangeTokenJob
import app.main.state.DailySummaryTaskHandler
import app.main.state.DateRangeFetchAction
import app.main.state.DialogClickListener
import app.main.state.ObserveStringFlowLambda
import app.main.state.FitnessStepsTaskHandler
import app.main.state.FitnessTotalsTaskHandler
import app.main.state.HealthDataSyncLambda
import app.main.state.CookieSyncJob
import app.main.state.IntentRouteLambda
import app.main.state.MainPagerAdapter
import app.main.state.MainViewState
import app.main.state.observeFlag
import app.main.state.EvnerenBannerLambda
import app.main.state.RefreshTimerTask
import app.main.state.SlideTransitionLambda
import app.main.state.StepsGoalTaskHandler
import app.main.state.SummaryTaskHandler
import messaging.MessagePresenter
import mypage.MyPageFragment
import app.error.ApiError
import app.stepdetail.StepDetailFragment
import app.time.receiver.TimeChangeReceiver
import app.events.EventTracker2
import app.util.postUnitValue
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Month
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class MainActivity : BaseActivity<MainViewModel, MainNavBinding>(), TimeChangeReceiver.TimeChangeListener {

    companion object {

        const val ZERO = 0

        /**
         * Routes a screen-request string and, separately, runs the pop-up and permission work when
         * closePopups is true. A null request skips routing but still reaches the closePopups
         * block. For example, "SHOW_CHALLENGE_SCREEN" clears overlays, selects tab 0 and then sets
         * homeTabPositionEvent to 1.
         */
        fun handleScreenRequest(
            activity: MainActivity,
            closePopups: Boolean,
        requestScreen: String?
        ) {
            if (requestScreen != null) {

                // The insurance page opens on top of the current screen without clearing the back
                // stack or marking the request handled. The tag lookup stops repeated requests
                // from stacking duplicate copies.
                if (requestScreen == "SHOW_INSURANCE_WEB") {
                    val url = activity.firebaseRemoteConfigHelper.getValue("android_insurance_url")
                    if (activity.supportFragmentManager.findFragmentByTag("InsuranceWebFragment") == null) {
                        activity.supportFragmentManager.replaceFragment(
                            containerId = R.id.container_main,
                            fragment = InsuranceWebFragment().apply { arguments = BundleUtils.toBundle("KEY_URL" to url) },
                            tag = "InsuranceWebFragment",
                            transactionBuilder = SlideTransitionLambda
                        )
                    }
                } else {
                    // Strings outside this list and other than the insurance one route nowhere and
                    // leave the handled flag untouched.
                    if (requestScreen in listOf(
                            "SHOW_DASHBOARD_SCREEN",
                            "SHOW_NOTIFICATION_SETTING_SCREEN",
                            "SHOW_CHALLENGE_SCREEN",
                            "SHOW_TOP_BANNER_FRAME",
                            "SHOW_HEALTH_CHECK_SCREEN",
                            "SHOW_MEAL_SCREEN",
                            "SHOW_SETTING_DATA_LINKAGE_SCREEN",
                            "SHOW_MY_PAGE_SCREEN",
                            "SHOW_RECORD_SCREEN"
                        )
                    ) {
                        // The tab is read before any selectTab call, so it is the tab shown when
                        // the request arrives. On the record tab the record screen is reset
                        // through an event. On any other tab every back-stack entry is popped,
                        // removing overlays such as My Page or step detail before the switch.
                        if (activity.getSelectedTabId() == R.id.tab_record) {
                            activity.viewModel.resetRecordScreenEvent.postUnitValue()
                        } else {
                            if (activity.supportFragmentManager.backStackEntryCount > 0) {
                                // repeat captures the count once, and each immediate pop runs
                                // synchronously, so the stack is empty when the loop ends.
                                repeat(activity.supportFragmentManager.backStackEntryCount) {
                                    activity.supportFragmentManager.popBackStackImmediate()
                                }
                            }
                        }

                        // Navigate as per the screen request
                        when (requestScreen) {
                            "SHOW_DASHBOARD_SCREEN" -> {
                                activity.selectTab(0)
                                // homeTabPositionEvent picks the sub-page inside the home tab: 0
                                // here and for the top banner, and 1 for the challenge screen.
                                activity.viewModel.homeTabPositionEvent.value = Box(0)
                            }

                            "SHOW_NOTIFICATION_SETTING_SCREEN" -> {
                                activity.selectTab(0)
                                // showMyPage opens the My Page overlay first, so the child-screen
                                // event that follows is set once that overlay is in place.
                                activity.showMyPage()
                                activity.viewModel.myPageChildScreenEvent.value = Box("NotificationSettingScreen")
                            }

                            "SHOW_CHALLENGE_SCREEN" -> {
                                activity.selectTab(0)
                                activity.viewModel.homeTabPositionEvent.value = Box(1)
                            }

                            "SHOW_TOP_BANNER_FRAME" -> {
                                activity.selectTab(0)
                                activity.viewModel.homeTabPositionEvent.value = Box(0)
                                activity.viewModel.showTopBannerEvent.postUnitValue()
                            }

                            "SHOW_HEALTH_CHECK_SCREEN" -> {
                                activity.selectTab(3)
                                activity.viewModel.showHealthCheckEvent.postUnitValue()
                            }

                            "SHOW_MEAL_SCREEN" -> activity.selectTab(2)
                            "SHOW_SETTING_DATA_LINKAGE_SCREEN" -> {
                                activity.selectTab(0)
                                activity.showMyPage()
                                activity.viewModel.myPageChildScreenEvent.value = Box("ConnectGoogleFitScreen")
                            }

                            "SHOW_MY_PAGE_SCREEN" -> {
                                activity.selectTab(0)
                                activity.showMyPage()
                                activity.viewModel.myPageChildScreenEvent.value = Box("")
                            }

                            "SHOW_RECORD_SCREEN" -> activity.selectTab(1)
                        }
                        // Only the requests in the listed set reach this line, so only they are
                        // reported as handled.
                        activity.viewModel.setScreenRequestHandled(true)
                    }
                }
            }

            if (closePopups) {
                // Both jobs run in lifecycleScope, so they are cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launch { EvnerenBannerLambda(activity)() }

                activity.lifecycleScope.launch { CookieSyncJob(activity).run() }

        // Request the permissions that are not granted yet
                val permissionsToRequest = mutableListOf<String>()

                // The SDK check limits this request to Android Q and above, where activity
                // recognition is a runtime permission.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ) {
                    permissionsToRequest.add(Manifest.permission.ACTIVITY_RECOGNITION)
                }

                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
                }

                // The launcher runs only when at least one permission is missing. Its result
                // callback ignores the outcome.
                if (permissionsToRequest.isNotEmpty()) {
                    activity.requestPermissionResultLauncher.launch(permissionsToRequest.toTypedArray())
                }
            }
        }
    }

    /**
     * These helpers are lateinit. onResume calls fitnessHelper.checkPermissions, so fitnessHelper
     * must be assigned before the first resume or access throws.
     */
    lateinit var fitnessHelper: FitnessHelper
    lateinit var authHelper: AuthHelper
    lateinit var cookieStorage: CookieLoader
    lateinit var firebaseCrashlyticsHelper: CrashlyticsHelper
    lateinit var firebaseRemoteConfigHelper: SpotConsentProvider
    lateinit var mainViewPagerAdapter: MainPagerAdapter
    /**
     * Registered in setupWindow, because activity result launchers must be registered before the
     * activity reaches the STARTED state. handleScreenRequest launches it from outside the class.
     */
    lateinit var requestPermissionResultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Day of month last seen. The 10-second day task compares against it to detect midnight, and
     * the time-change callbacks reset it.
     */
    var dayOfMonth: Int = 0

    lateinit var timeChangeReceiver: TimeChangeReceiver
    /**
     * dayTask and clockTask share this one Timer thread, so the two run one after another and a
     * slow tick delays the other task.
     */
    var dayTimer: Timer? = null
    /**
     * Runs only refreshTask. It is recreated on each resume because a cancelled Timer cannot take
     * new tasks.
     */
    var refreshTimer: Timer? = null
    var dayTask: TimerTask? = null
    var clockTask: TimerTask? = null
    var refreshTask: RefreshTimerTask? = null

    override val viewModel: MainViewModel by viewModels()

    /**
     * Stays -1 until the first tab selection, and afterwards holds the page index of the last
     * selected tab.
     */
    private var lastTabIndex = -1
    override val layoutId: Int = R.layout.activity_main


    override fun setupWindow() {
        mainViewPagerAdapter = MainPagerAdapter(this)
        binding.viewPager.adapter = mainViewPagerAdapter
        // With the limit at 4, the tab pages on either side of the current one are kept alive, so
        // switching tabs does not rebuild them.
        binding.viewPager.offscreenPageLimit = 4
        // Swiping is off, so only tab selection or code (selectTab, showMyPage,
        // restoreViewPagerEvent) changes the page.
        binding.viewPager.isUserInputEnabled = false
        // The pager follows the selected tab.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            lastTabIndex = when (item.itemId) {
                R.id.tab_record -> 1
                R.id.tab_meal -> 2
                R.id.tab_health_check -> 3
                R.id.tab_medicine -> 4
                else -> 0
            }
            // false jumps straight to the page without a smooth-scroll animation.
            binding.viewPager.setCurrentItem(lastTabIndex, false)
            // The health-check page loads when its tab is chosen: its top data and banner
            // (reloadEvent true), and its registration status while it is not yet known to be true.
            if (item.itemId == R.id.tab_health_check) {
                viewModel.reloadEvent.value = Box(true)
                viewModel.showHealthCheckEvent.postUnitValue()
            }
            true
        }

        // A null tint list lets the menu icons keep their own colours instead of the view's tint.
        binding.bottomNavigation.itemIconTintList = null

        // Initially select the home tab
        binding.bottomNavigation.selectedItemId = R.id.tab_home
        // A health-check draft saved before this start shows on the health-check tab.
        viewModel.loadDefaultState()

        // Initialize current day of month
        dayOfMonth = LocalDate.now().dayOfMonth

        // Registered for time and time-zone changes and unregistered in onDestroy. The callbacks
        // arrive at onTimeSet and onTimeZoneChanged.
        timeChangeReceiver = TimeChangeReceiver(this)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        registerReceiver(timeChangeReceiver, filter)

        requestPermissionResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                // The day timers read Google Fit again on their next tick, so the result needs no handling here.
                { _ -> }
            )

        // From Android 13 the runtime POST_NOTIFICATIONS grant is checked. Older versions only
        // have the app-level notification switch.
        val notificationEnabled =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                isNotificationPermissionGranted()
            } else {
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            }
        if (notificationEnabled) {
            // Launched in viewModelScope, so the observation outlives this activity instance if it
            // is recreated.
            viewModel.viewModelScope.launch { observeFlag(viewModel) }
        }

        // Routes the intent that started the activity. true marks the launch path, while
        // onNewIntent passes false.
        lifecycleScope.launch {
            IntentRouteLambda(
                intent,
                this@MainActivity,
                true
            )()
        }
    }

    override fun setupViews() {
        val mainBinding = binding
        // Reading the property forces the lazy viewModels() delegate to create the view model
        // before it is bound.
        viewModel
        mainBinding.setVariable(BR.viewModel, viewModel)
    }

    /**
     * Each MainViewState emission goes to ActivityStateCollector, which updates the loading
     * indicator and shows API error dialogs.
     */
    override suspend fun collectData(lScope: CoroutineScope) {
        lScope.launch {
            viewModel.statusState.collect(
                ActivityStateCollector(
                    this@MainActivity
                )
            )
        }
    }

    override fun observeLogout() {
        super.observeLogout()

        viewModel.bottomNavigationVisibleEvent.observe(this, EventObserver { visible ->
            binding.bottomNavigation.isVisible = visible
        })

        // Opens step detail over the pager with the slide transition, flagging that it was opened
        // from home.
        viewModel.showStepScreenEvent.observe(this, EventObserver {
            supportFragmentManager.replaceFragment(
                containerId = R.id.container_main,
                fragment = StepDetailFragment().apply {
                    arguments = BundleUtils.toBundle(
                        "KEY_IS_NAVIGATE_FROM_HOME" to true
                    )
                },
                tag = "StepFragment",
                transactionBuilder = SlideTransitionLambda
            )
        })

        viewModel.showMyPageEvent.observe(this, EventObserver {
            showMyPage()
        })

        // Brings the pager back from the My Page position (5) to the page of the tab still
        // selected in the bottom bar.
        viewModel.restoreViewPagerEvent.observe(this, EventObserver {
            // Navigate to the corresponding ViewPager2 fragment based on the selected tab
            val position = when (binding.bottomNavigation.selectedItemId) {
                R.id.tab_health_check -> 3
                R.id.tab_meal -> 2
                R.id.tab_record -> 1
                R.id.tab_medicine -> 4
                else -> 0 // Home tab or any other selected tab
            }
            binding.viewPager.setCurrentItem(position, false)
        })

        viewModel.challengeEvents.observe(this, EventObserver(ChallengeEventLambda))

        // Logs each allowed tracking event and records the earliest waitUntil across the list. The
        // first user is always taken. While the held date is null, every later user replaces it.
        // Once a parsed date is held, only a strictly earlier parsed date replaces it, so users
        // with no date are skipped. Example: if A has no date, B has a date and C has an earlier
        // date, then A is taken first, B replaces A, and C replaces B.
        viewModel.trackingEvents.observe(this, EventObserver { trackingUser ->
            var earliestWaitUntilStr: String? = null
            var minDate: LocalDateTime? = null

            trackingUser.forEach { user ->
                val dateStr = user.waitUntil
                val date: LocalDateTime? = dateStr?.let {
                DateTimeUtils.parseDateTime(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            }

                if (minDate == null ||
                    (date != null && date.isBefore(requireNotNull(minDate)))) {
                    earliestWaitUntilStr = user.waitUntil
                    minDate = date
                }

                // Only an explicit true sends, so null allowSend counts as not allowed.
                if (user.allowSend == true) {
                    val eventName = user.eventName

                    if (!eventName.isNullOrEmpty()) {
                        val resultStr = user.result ?: ""
                        // A result that is not valid JSON throws inside this try, is logged, and
                        // only that user's event is skipped while the loop continues.
                        try {
                            val jsonObject = JSONObject(resultStr)
                            AnalyticsTracker.logEvent(eventName, jsonObject)
                        } catch (e: Exception) {
                            LogHub.instance.logException(e)
                        }
                    }
                }
            }

            // Stores the raw string of the chosen user, not the parsed date, and it may be null.
            viewModel.lastWaitUntil = earliestWaitUntilStr
        })

        viewModel.refreshEvent.observe(this, EventObserver {
            viewModel.refresh()
        })

        // Without a PnP access token, the exchange token is fetched in the activity's lifecycle
        // scope (its access token then posts tokenState). With one, the PnP client is registered in
        // viewModelScope, which survives activity recreation.
        viewModel.flagEvent.observe(this, EventObserver { val1 ->
            if (!val1) {
                lifecycleScope.launch { FetchExchangeTokenJob(this@MainActivity).fetch() }
            } else {
                viewModel.viewModelScope.launch { ObserveStringFlowLambda(viewModel).invoke() }
            }
        })

        viewModel.tokenState.observe(this, EventObserver {
            viewModel.viewModelScope.launch { ObserveStringFlowLambda(viewModel).invoke() }
        })
    }

    /**
     * Cancels the tasks and the Timer and clears every field, so startDayTimers' null checks pass
     * and a fresh Timer is built. A cancelled Timer cannot be rescheduled.
     */
    fun cancelDayTimers() {
        dayTask?.cancel()
        dayTask = null
        clockTask?.cancel()
        clockTask = null
        dayTimer?.cancel()
        dayTimer = null
    }

    /**
     * Same pattern for the refresh timer, which onResume relies on when it checks both fields for
     * null.
     */
    fun cancelRefreshTimer() {
        refreshTask?.cancel()
        refreshTask = null
        refreshTimer?.cancel()
        refreshTimer = null
    }

    fun getSelectedTabId(): Int =
        binding.bottomNavigation.selectedItemId

    /**
     * Asks the view model to load four ranges ending now. Three start at epoch 0, and the last
     * starts at midnight yesterday. Example: at 14:30 the last range spans yesterday 00:00 to
     * today 14:30, about 38.5 hours.
     */
    fun loadHealthData() {
        val dateTimeNow = LocalDateTime.now()
        val endEpochSec = DateTimeUtils.toEpochSecond2(dateTimeNow)

        viewModel.loadDuration(
            DateTimeUtils.getZoneOffsetId(),
            0L,
            Duration(0L, endEpochSec),
            Duration(0L, endEpochSec),
            Duration(0L, endEpochSec),
            Duration(
                DateTimeUtils.toEpochSecond2(
                    dateTimeNow.minusDays(1).with(LocalTime.MIN)
                ),
                endEpochSec
            )
        )
    }

    /**
     * Hides the keyboard when a finger lifts or moves outside the focused EditText. Either way the
     * event is still passed on through super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val view = currentFocus
        if (view is EditText) {
            if (ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_MOVE) {
                val location = IntArray(2).also { view.getLocationOnScreen(it) }
                // Converts the raw screen position into the EditText's parent coordinates so it
                // can be compared with left/right/top/bottom. Example: left=20, right=220,
                // on-screen x=50, rawX=300 gives x=300+20−50=270, which is past 220, so the
                // keyboard is hidden.
                val x = ev.rawX + view.left - location[0]
                val y = ev.rawY + view.top - location[1]
                if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    imm.hideSoftInputFromWindow(window?.decorView?.applicationWindowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Logs a view event, fades MyPageFragment into the overlay container, and moves the pager to
     * page 5, a position no tab maps to. restoreViewPagerEvent moves it back.
     */
    fun showMyPage() {
        EventTracker2.trackViewEvent(
            "Mypage",
            getString(R.string.mypage_karte),
            null
        )
        supportFragmentManager.replaceFragment(
            containerId = R.id.container_main,
            fragment = MyPageFragment(),
            tag = "MyPageFragment",
            transactionBuilder = FadeTransitionLambda
        )
        binding.viewPager.setCurrentItem(5, false)
    }

    /**
     * Always cancels first, so calling it again restarts both tasks instead of adding a second
     * schedule.
     */
    fun startDayTimers() {
        cancelDayTimers()
        if (dayTimer == null && dayTask == null && clockTask == null) {
            dayTimer = Timer()

            // Runs every 10 seconds on the Timer thread. It posts day-change events at midnight,
            // starts six Google Fit reads, each with its own handler, and finally fetches the last
            // seven days through the view model.
            dayTask = object : TimerTask() {
                override fun run() {
                    val today = LocalDate.now().dayOfMonth
                    // Compares and stores under the activity lock, and also returns the comparison
                    // made before the write. Example: stored 31, today 1 gives true and stores 1,
                    // and the next tick gives false.
                    val dayChanged = synchronized(this@MainActivity) {
                        (dayOfMonth != today).also { dayOfMonth = today }
                    }
                    if (dayChanged) {

                        viewModel.dayChangedEvent.postUnitValue()
                        viewModel.dateChangedEvent.postUnitValue()
                    }

                    run {
                        val dataTypes = listOf(DataType.TYPE_STEP_COUNT_DELTA)
                        fitnessHelper.readToday(
                            this@MainActivity, dataTypes, StepsGoalTaskHandler(
                                dataTypes,
                                this@MainActivity
                            )
                        )
                    }

                    run {
                        val dataTypes = listOf(DataType.TYPE_DISTANCE_DELTA)
                        fitnessHelper.readToday(
                            this@MainActivity, dataTypes, SummaryTaskHandler(
                                dataTypes,
                                this@MainActivity
                            )
                        )
                    }

                    run {
                        val dataTypes = listOf(DataType.TYPE_CALORIES_EXPENDED)
                        // Calories are read bucketed from today's midnight up to now.
                        val startDate = LocalDateTime.now().with(LocalTime.MIN)
                        val endDate = LocalDateTime.now()
                        fitnessHelper.readBucketed(
                            this@MainActivity, dataTypes, startDate, endDate, DailySummaryTaskHandler(
                                startDate, endDate,
                                this@MainActivity
                            )
                        )
                    }

                    run {
                        val dataTypes = listOf(DataType.TYPE_BODY_FAT_PERCENTAGE)
                        // Body fat is read from this fixed start up to now, not just for today.
                        val startDate = LocalDateTime.of(
                            2014,
                            Month.OCTOBER,
                            28,
                            0,
                            0,
                            0,
                            0
                        )
                        val endDate = LocalDateTime.now()
                        fitnessHelper.readRange(
                            this@MainActivity,
                            dataTypes,
                            startDate,
                            endDate,
                            FitnessStepsTaskHandler(dataTypes, this@MainActivity)
                        )
                    }

                    run {
                        val readDataTypes = listOf(DataType.TYPE_HEART_RATE_BPM)
                        val aggregateDataTypes = listOf(DataType.AGGREGATE_HEART_RATE_SUMMARY)
                        val startTime = LocalDateTime.now().with(LocalTime.MIN)
                        val endTime = LocalDateTime.now()
                        // Heart rate is read as raw BPM, while the handler receives the aggregate
                        // summary type. Subtracting one nanosecond starts the window just before
                        // today's midnight.
                        fitnessHelper.readDailyAggregate(
                            this@MainActivity,
                            readDataTypes,
                            startTime.minusNanos(1L),
                            endTime,
                            FitnessTotalsTaskHandler(aggregateDataTypes, this@MainActivity)
                        )
                    }

                    run {
                        val dataTypes = listOf(HealthDataTypes.TYPE_BLOOD_PRESSURE)
                        val startDate = LocalDateTime.now().with(LocalTime.MIN)
                        val endDate = LocalDateTime.now()
                        fitnessHelper.readDays(
                            this@MainActivity,
                            dataTypes,
                            startDate,
                            endDate,
                            ActivityTaskHandler(
                                dataTypes,
                                this@MainActivity
                            )
                        )
                    }

                    // from is midnight six days ago and to is the last instant of today, so seven
                    // calendar days are covered including today.
                    val from =
                        DateUtils2.toEpochSeconds(
                            LocalDateTime.now()
                                .minusDays(6)
                                .with(LocalTime.MIN)
                        )
                    val to = DateUtils2.toEpochSeconds(LocalDateTime.now().with(LocalTime.MAX))

                    // The fetch runs in viewModelScope, so it continues after the Timer tick
                    // returns.
                    viewModel.viewModelScope.launch {
                        DateRangeFetchAction(viewModel, from, to)()
                    }
                }
            }

            // Runs every 3 minutes after a 1-second delay. While the formatted date matches
            // lastFormattedDate, it only recomputes the ongoing state from current values.
            // Otherwise it starts a seven-day Google Fit sync and passes the new date string to
            // the handler.
            clockTask = object : TimerTask() {
                override fun run() {
                    val formatter = "yyyy/M/d"
                    val currentFormattedDate = try {
                        val pattern = formatter
                        val locale = Locale.getDefault()
                        val dateFormatter = DateTimeFormatter.ofPattern(pattern, locale)
                        LocalDateTime.now().format(dateFormatter)
                    } catch (e: Exception) {
                        ""
                    }

                    val lastDate = viewModel.lastFormattedDate
                    if (lastDate == currentFormattedDate) {
                        viewModel.updateOngoingState(
                            viewModel.dailyChallengeState.value.steps,
                            viewModel.activeCaloriesState.value.activeCalories,
                            viewModel.distanceState.value.distance,
                            viewModel.challengeState.value.challengeOngoing?.none { it.isCompleted }
                                ?: true,
                        )
                    } else {
                        val readDataTypes = listOf(
                            DataType.TYPE_STEP_COUNT_DELTA,
                            DataType.TYPE_DISTANCE_DELTA,
                            DataType.TYPE_MOVE_MINUTES,
                            DataType.TYPE_WEIGHT,
                            DataType.TYPE_HEIGHT,
                            DataType.TYPE_BODY_FAT_PERCENTAGE,
                            DataType.TYPE_HEART_RATE_BPM,
                            HealthDataTypes.TYPE_BLOOD_PRESSURE
                        )
                        // Calories go to the handler as the aggregate type and sleep segments go
                        // as a separate type. Only the eight types above are passed to readDays.
                        val aggregateDataTypes = listOf(DataType.TYPE_CALORIES_EXPENDED)
                        val dataTypes = listOf(DataType.TYPE_SLEEP_SEGMENT)
                        val startTime = LocalDateTime.now()
                            .minusDays(6)
                            .with(LocalTime.MIN)
                        val endTime = LocalDateTime.now()
                        fitnessHelper.readDays(
                            this@MainActivity,
                            readDataTypes,
                            startTime.minusNanos(1L),
                            endTime,
                            HealthDataSyncLambda(
                                this@MainActivity,
                                aggregateDataTypes,
                                startTime,
                                endTime,
                                dataTypes,
                                readDataTypes,
                                currentFormattedDate
                            )
                        )
                    }
                }
            }

            // Timer.schedule with a period runs each task with a fixed delay between starts.
            // dayTask begins immediately and repeats every 10 s, and clockTask begins after 1 s
            // and repeats every 180 s.
            dayTimer?.schedule(
                dayTask!!,
                0L,
                10000L
            )
            dayTimer?.schedule(
                clockTask!!,
                1000L,
                180000L
            )
        }
    }

    /**
     * Moves the pager with animation, then highlights the matching tab. An index above 4 still
     * goes to the pager as given, while the bar falls back to home.
     */
    fun selectTab(idx: Int) {
        binding.viewPager.setCurrentItem(idx, true)
        val selectedId = when (idx) {
            0 -> R.id.tab_home
            1 -> R.id.tab_record
            2 -> R.id.tab_meal
            3 -> R.id.tab_health_check
            4 -> R.id.tab_medicine
            else -> R.id.tab_home
        }
        binding.bottomNavigation.selectedItemId = selectedId
    }

    /**
     * Clears the tab listener, pairs the unregister with registerReceiver in setupWindow, and
     * stops both timers before the activity goes away.
     */
    override fun onDestroy() {
        binding.bottomNavigation.setOnItemSelectedListener(null)
        unregisterReceiver(timeChangeReceiver)
        cancelDayTimers()
        cancelRefreshTimer()
        super.onDestroy()
    }

    /**
     * PnP notification intents have their data cleared and restart the flow through SplashActivity
     * with no transition. Other intents are routed with false. setIntent is not called, so
     * getIntent keeps the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("pnp_notification", false) == true) {
            intent.data = null
            startActivity(Intent(this, SplashActivity::class.java))
            overridePendingTransition(0, 0)
        } else {
            lifecycleScope.launch {
                IntentRouteLambda(
                    intent,
                    this@MainActivity,
                    false
                )()
            }
        }
    }

    /**
     * Stops all polling and the view model's refresh job while the activity is not in the
     * foreground, and pauses MessagePresenter.
     */
    override fun onPause() {
        super.onPause()
        MessagePresenter.instance.pause()
        cancelDayTimers()
        cancelRefreshTimer()
        viewModel.refreshJob?.cancel()
    }

    /**
     * Day timers start only when Google Fit permissions are granted, and the full load runs only
     * when no fetch is pending. The refresh timer is rebuilt on every resume, first at 1 s and
     * then every 3 minutes.
     */
    override fun onResume() {
        super.onResume()
        MessagePresenter.instance.resume(this)
        if (fitnessHelper.checkPermissions(this)) {
            startDayTimers()
            if (viewModel.pendingFetch == null) {
                loadHealthData()
            }
        }

        cancelRefreshTimer()
        if (refreshTimer == null && refreshTask == null) {
            refreshTimer = Timer()
            val task = RefreshTimerTask(this)
            refreshTask = task
            refreshTimer?.schedule(
                task,
                1000L,
                180000L
            )
        }
    }

    /**
     * Time changes post both day events unconditionally. Storing today's day here also stops the
     * next day-task tick from posting them a second time.
     */
    override fun onTimeSet(intent: Intent?) {
        // Update current day of month and notify viewmodel
        synchronized(this) { dayOfMonth = LocalDate.now().dayOfMonth }
        viewModel.dayChangedEvent.postUnitValue()
        viewModel.dateChangedEvent.postUnitValue()
    }

    override fun onTimeZoneChanged(intent: Intent?) {
        // Update current day of month and notify viewmodel
        synchronized(this) { dayOfMonth = LocalDate.now().dayOfMonth }
        viewModel.dayChangedEvent.postUnitValue()
        viewModel.dateChangedEvent.postUnitValue()
    }

    /**
     * Casts every emission to MainViewState, so any other type throws. Loading follows isLoading.
     * Only ApiError.ErrorResult shows a non-cancelable dialog, after which the error is cleared
     * through setError(null). Other exceptions show nothing here.
     */
    class ActivityStateCollector(
        private val activity: MainActivity
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val state = value as MainViewState

            activity.showLoading(state.isLoading)

            (state.exception as? ApiError)?.run {
                if (this !is ApiError.ErrorResult) return@run

                val builder = AlertDialogBuilder(activity, 0)
                builder.setCancelable(false)
                builder.setMessage(this.message)

                builder.setPositiveButton(R.string.ok, DialogClickListener())
                builder.show()

                activity.viewModel.setError(null)
            }
        }
    }

    /**
     * Applies the same fade to enter, exit, pop-enter and pop-exit, so opening and closing My Page
     * look alike.
     */
    object FadeTransitionLambda : ((FragmentTransaction) -> Unit) {
        override fun invoke(transaction: FragmentTransaction) {
            transaction.setCustomAnimations(
                R.anim.fade_in_custom_speed,
                R.anim.fade_out_custom_speed,
                R.anim.fade_in_custom_speed,
                R.anim.fade_out_custom_speed
            )
        }
    }

    /**
     * Logs one analytics event per completed challenge, with completed_date as its only parameter.
     * Entries missing a name or a date are skipped.
     */
    object ChallengeEventLambda : ((List<ChallengeCompletedEvent>) -> Unit) {
        override fun invoke(list: List<ChallengeCompletedEvent>) {
            list.forEach { challenge ->
                val eventName = challenge.eventName
                val completedDate = challenge.completedDate

                if (completedDate != null && eventName != null) {
                    val jsonObject = JSONObject()
                    jsonObject.put("completed_date", completedDate)
                    AnalyticsTracker.logEvent(eventName, jsonObject)
                }
            }
        }
    }

}
