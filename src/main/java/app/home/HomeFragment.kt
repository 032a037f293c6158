/*
 * Drives the home screen. It copies user-info, step, distance, calorie, banner and challenge flows
 * from the activity-scoped MainViewModel into this fragment's HomeViewModel, and shows today's and
 * tomorrow's lotteries with a countdown on the draw button. A tabbed ViewPager2 holds the pages,
 * and syncBannerHeight resizes it while pages scroll. Banner impressions are logged two ways: a
 * group-level "deemed views" event once per visit, guarded by mainViewModel.deemedViewsSent, and
 * per-banner "banner position" events from checkBannerVisibility, de-duplicated through
 * mainViewModel.viewedBannerItems. onPause resets both guards and the challenge flags, so each
 * return to the screen starts a new round of tracking.
 */
package app.home

import app.click.SafeClickListener
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.ChallengeViewTracker
import app.analytics.AnalyticsTracker
import app.bundle.BundleUtils
import app.click.ViewBindListener
import app.databinding.HomeFragmentBinding
import app.dialog.EventObserver
import app.error.ApiError
import app.events.EventTracker2
import app.health.model.Duration
import app.util.postUnitValue
import app.lottery.dialog.DrawLotteryDialogFragment
import app.media.DateTimeUtils
import app.media.openUrl
import app.review.dialog.AppReviewDialogFragment
import app.session.AuthHelper
import app.state.bonus.BonusChallengeFragment
import app.viewdata.ChallengeCompletedViewDataModel
import app.viewdata.DrawLotteryViewDataModel
import app.viewdata.GroupBannerViewDataModel
import app.viewdata.HomePopupsViewDataModel
import challengedialog.ChallengeDialogFragment
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.help.HelpDialogFragment

/**
 * Implements the lottery-draw and app-review dialog callbacks because those dialogs are given this
 * fragment as their listener. They call back into onLotteryIdReady, onDismiss, onResultClick and
 * onReviewRequested.
 */
class HomeFragment : HiltBaseFragment<HomeViewModel, HomeFragmentBinding>(), ViewBindListener,
    DrawLotteryDialogFragment.DrawLotteryCallback, AppReviewDialogFragment.ReviewListener {

    /**
     * Only one countdown runs at a time: each lotteriesState emission cancels the previous timer
     * before it builds a new one, and onDestroy cancels whatever is left.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * lateinit and assigned in initViews. The lotteriesState collector calls submitList on both
     * adapters, so it must not receive a value before initViews has run.
     */
    private lateinit var drawLotteryTodayAdapter: LotteryDrawAdapter
    private lateinit var drawLotteryTomorrowAdapter: LotteryDrawAdapter

    lateinit var authHelper: AuthHelper

    private lateinit var homeTabAdapter: HomePagerAdapter

    /**
     * Fragment-scoped. mainViewModel below is activity-scoped, so its flags and timestamps
     * (deemedViewsSent, lastRefreshTime, lastStepsClickTime) outlive this fragment's instance.
     */
    private val homeViewModel by viewModels<HomeViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    override fun getViewModel(): HomeViewModel = homeViewModel
    
    /**
     * Pairs of an attached pager view tagged "banner_<groupName>" and that group name.
     * checkBannerVisibility walks this list, and it is rebuilt from bannerState emissions and
     * again in syncBannerHeight.
     */
    private val bannerViews = arrayListOf<Pair<View?, String>>()
    /**
     * Pairs of group name and banner name received from drawState, kept at one entry per group.
     * They are cleared on each non-empty bannerState emission and in onResume.
     */
    val viewedBanners = arrayListOf<Pair<String?, String?>>()
    /**
     * Looked up lazily on the first visibility check and cached afterwards.
     */
    private var recyclerBanner: View? = null
    val challengeViews = arrayListOf<View>()
    /**
     * Number of "challenge_<index>" tags to search for: one per challenge, plus one each for
     * non-empty ongoing, completed and finished lists.
     */
    private var challengeCount: Int = 0

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            mainViewModel.userInfoState.collect { state ->
                state.userInfo?.let { userInfo ->
                    val lotteryCount = userInfo.points.fixedStdPoint + userInfo.points.termPoint
                    getViewModel().lotteryCountState.update { lotteryCount }
                    getViewModel().updateLotteries(userInfo.lotIds)
                }
            }
        }
        scope.launch {
            mainViewModel.dailyChallengeState.collect { state ->
                if (state.steps == null) return@collect
                // Sums all step entries. Integer division then gives the percent: 2500 steps give
                // 2500*100/5000 = 50, and 7499 steps give 149 because the fraction is dropped.
                val steps = state.steps.sum().toInt()
                // Clears any earlier error from home state whenever fresh step data arrives.
                getViewModel().homeState.update { it.copy(exception = null) }
                // Progress in percent of a 5000 step goal
                getViewModel().bonusState.update { HomeTopDataState(steps, steps * 100 / 5000) }
            }
        }
        scope.launch {
            mainViewModel.distanceState.collect { state ->
                if (state.distance == null) return@collect
                // Passes the distance as the first constructor argument of the copied popups
                // state.
                getViewModel().popupsState.update { it.copy(state.distance) }
            }
        }
        scope.launch {
            mainViewModel.activeCaloriesState.collect { state ->
                if (state.activeCalories == null) return@collect
                getViewModel().challengeState.update { it.copy(state.activeCalories) }
            }
        }
        scope.launch {
            getViewModel().lotteriesState.collect { state ->
                drawLotteryTodayAdapter.submitList(state.todayLotteries)
                drawLotteryTomorrowAdapter.submitList(state.tomorrowLotteries)

                val todayList = state.todayLotteries
                // Seconds left until 23:59:59 of the first lottery's date. Both instants use UTC,
                // so the difference is plain wall-clock time. For example, at 22:00:00 on that
                // date the timeout is 7199. An empty list or an unparsable date gives 0.
                val timeout = if (!todayList.isNullOrEmpty()) {
                    val endDate =
                        DateTimeUtils.parseDateTime(todayList[0].date, "yyyy-MM-dd'T'HH:mm")
                    endDate?.withHour(23)?.withMinute(59)?.withSecond(59)
                        ?.toEpochSecond(ZoneOffset.UTC)
                        ?.minus(LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)) ?: 0L
                } else {
                    0L
                }

                if (timeout > 0) {
                    // Shows the remaining seconds as a clock time. 7199 becomes 01:59:59 in the
                    // button text.
                    val time = LocalTime.ofSecondOfDay(timeout)
                    TextViewBindingAdapter.setText(
                        binding.buttonDrawLottery,
                        getString(
                            R.string.lottery_countdown,
                            DateTimeUtils.formatTime(time)
                        )
                    )
                    countDownTimer?.cancel()
                    countDownTimer = null
                    // The timer is given the timeout both in seconds and in milliseconds. For 7199
                    // seconds that is 7,199,000 ms.
                    countDownTimer =
                        LotteryCountdownTimer(
                            timeout,
                            this@HomeFragment,
                            timeout * 1000
                        )
                    countDownTimer?.start()
                } else {
                    // No remaining time, or no lottery today: stop any countdown and show the
                    // disabled text instead.
                    countDownTimer?.cancel()
                    countDownTimer = null
                    TextViewBindingAdapter.setText(binding.buttonDrawLottery, getString(R.string.lottery_countdown_disable))
                }

            }
        }

        // Observe banner state updates
        scope.launch {
            mainViewModel.bannerState.collect { state ->
                delay(100)
                state.groupBanners?.let {
                    // An empty banner list returns early, so bannerViews and viewedBanners keep
                    // their previous contents.
                    if (it.isEmpty()) return@collect
                    bannerViews.clear()
                    viewedBanners.clear()
                    for (banner in it) {
                        val view = binding.mPager.findViewWithTag<View>("banner_${banner.groupName}")
                        view?.let { bView ->
                            bannerViews.add(bView to banner.groupName)
                        }
                    }
                }
            }
        }
        // Observe challenge state updates
        scope.launch {
            mainViewModel.challengeState.collect { state ->
                delay(300)
                state.challenges?.let {
                    if (it.isEmpty()) return@collect
                    challengeViews.clear()
                    // Example: 3 challenges with non-empty ongoing and finished lists give 5, so
                    // tags challenge_0 through challenge_4 are searched. Missing views are
                    // skipped.
                    challengeCount = it.size
                    if (!state.challengeOngoing.isNullOrEmpty())
                        challengeCount += 1
                    if (!state.challengeCompleted.isNullOrEmpty())
                        challengeCount += 1
                    if (!state.challengeFinished.isNullOrEmpty())
                        challengeCount += 1

                    for (index in 0..<challengeCount) {
                        val view = binding.mPager.findViewWithTag<View>("challenge_$index")
                        view?.let { cView ->
                            challengeViews.add(cView)
                        }
                    }
                }
            }
        }
        // Observe Evneren banner updates
        scope.launch {
            mainViewModel.mainAdvertisementState.collect { state ->
                state.evnerenBanner?.imageUrl?.let {
                    if (it.isNotEmpty()) {
                        // The banner becomes visible only for a non-empty image URL. No branch
                        // here hides it again.
                        adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, it)
                        binding.imageEvnerenBanner.visibility = View.VISIBLE
                    }
                }
            }
        }
        scope.launch {
            getViewModel().homeState.collect { state ->
                delay(300)
                // Deemed banner views are sent only when the activity shows the home tab and the
                // pager is on its first page. Once deemedViewsSent is set, later emissions send
                // nothing until onPause resets it.
                if (activity is MainActivity && (activity as MainActivity).getSelectedTabId() == R.id.tab_home && state.tabPosition == DEFAULT_INDEX) {
                    if (!mainViewModel.deemedViewsSent && mainViewModel.bannerState.value.groupBanners != null) {
                        markBannersViewed(mainViewModel.bannerState.value.groupBanners)
                    }
                }
            }
        }
        scope.launch {
            getViewModel().drawState.collect { (bannerInfo) ->
                // replace viewed table
                viewedBanners.removeAll(viewedBanners.filter { it.first == bannerInfo.first })
                viewedBanners.add(bannerInfo)
                // Re-checks visibility without force, so only banners recorded in viewedBanners
                // can be logged.
                if (bannerViews.isNotEmpty()) {
                    val scrollBounds = Rect()
                    binding.mScrollView.getHitRect(scrollBounds)
                    checkBannerVisibility(scrollBounds, false)
                }
            }
        }
    }

    override fun observeLogout() {
        super.observeLogout()
        // Re-measures the pager height for the selected tab with no scroll offset.
        mainViewModel.syncBannerEvents.observe(viewLifecycleOwner,
            EventObserver {
                syncBannerHeight(0.0f, binding.mTabs.selectedTabPosition)
            }
        )
        // Listen for challenge completed popups
        getViewModel().popupsLiveData.observe(viewLifecycleOwner,
            EventObserver {
                // The event payload is cast directly; any other type would throw a
                // ClassCastException here.
                val challengeCompleted = it as ChallengeCompletedViewDataModel
                val dialog = BonusChallengeFragment()
                dialog.setArguments(BundleUtils.toBundle("KEY_CHALLENGE_COMPLETED" to challengeCompleted))
                dialog.show(childFragmentManager, "BonusChallengeDialogFragment")
            }
        )
        getViewModel().navigationLiveData.observe(viewLifecycleOwner,
            EventObserver {
                val ratingDialogFragment = AppReviewDialogFragment()
                // Setting the listener routes the dialog's review request back to
                // onReviewRequested.
                ratingDialogFragment.listener = this
                ratingDialogFragment.show(childFragmentManager, "AppReviewDialogFragment")
            }
        )
        getViewModel().messageLiveData.observe(viewLifecycleOwner,
            EventObserver {
                val scrollBounds = Rect()
                binding.mScrollView.getHitRect(scrollBounds)
                // Forced check: a group with exactly one banner is logged even without a
                // viewedBanners entry.
                checkBannerVisibility(scrollBounds, true)
            }
        )
        mainViewModel.groupBannersEvent.observe(viewLifecycleOwner,
            EventObserver {
                val banners = it as List<GroupBannerViewDataModel>
                // Same guard as the homeState collector, but driven by the banner list carried in
                // the event.
                if (activity is MainActivity && (activity as MainActivity).getSelectedTabId() == R.id.tab_home && binding.mTabs.selectedTabPosition == DEFAULT_INDEX) {
                    if (!mainViewModel.deemedViewsSent) markBannersViewed(banners)
                }
            }
        )

        mainViewModel.challengeUpdatedEvent.observe(viewLifecycleOwner,
            EventObserver {
                // Applies only while the second pager page (the challenge tab) is selected on the
                // home tab.
                if (activity is MainActivity && (activity as MainActivity).getSelectedTabId() == R.id.tab_home && binding.mTabs.selectedTabPosition == 1) {
                    mainViewModel.challengeState.value.challenges?.let { items ->
                        if (items.isEmpty()) return@let
                        for (item in items) {
                            if (item.banner.isNotEmpty() && item.isEnabled) {
                                // send challenge view event
                                ChallengeViewTracker.trackChallengeView(item, "deemed views")
                            }
                            // Every item is disabled after the pass, so repeated events do not
                            // resend views. onPause sets isEnabled back to true.
                            item.isEnabled = false
                        }
                    }
                }
            }
        )

        mainViewModel.homeTabPositionEvent.observe(viewLifecycleOwner,
            EventObserver { position ->
                binding.mTabs.getTabAt(position as Int)?.select()
            }
        )
        getViewModel().lotteryCountLiveData.observe(viewLifecycleOwner,
            EventObserver { count ->
                binding.mTabs.getTabAt(0)?.select()
                Handler(Looper.getMainLooper()).postDelayed(
                    ScrollToRunnable(
                        this,
                        count as Int
                    ), 300
                )
            }
        )
        mainViewModel.refreshEvents.observe(viewLifecycleOwner,
            EventObserver {
                // Refreshes only when the home tab is selected and the activity back stack is
                // empty.
                if (isHomeTabVisible()) {
                    getViewModel().refreshHome()
                }
            }
        )
        getViewModel().eventLiveData.observe(viewLifecycleOwner,
            EventObserver {
                val data = it as HomePopupsViewDataModel
                if (data.listPopup.isNotEmpty()) {
                    // Only the first popup in the list is shown.
                    val popupId = data.listPopup.first().id
                    val eventName = data.listPopup.first().eventName
                    // Show challenge popup
                    val dialog: ChallengeDialogFragment
                    val exists =
                        childFragmentManager.findFragmentByTag("ChallengeDialogFragment")
                    // Any dialog already shown under this tag is dismissed first, so only the
                    // newest popup remains.
                    if (exists != null && exists is ChallengeDialogFragment) {
                        exists.dismiss()
                    }
                    dialog = ChallengeDialogFragment()
                    dialog.setArguments(
                        BundleUtils.toBundle(
                            "KEY_POPUP_ID" to popupId,
                            "KEY_EVENT_NAME" to eventName
                        )
                    )
                    dialog.show(childFragmentManager, "ChallengeDialogFragment")
                }
            }
        )
    }

    fun isHomeTabVisible(): Boolean {
        // Casts activity to MainActivity without a check. The result is true only when the home
        // tab is selected and no back-stack entries exist.
        val visible = if ((activity as MainActivity).getSelectedTabId() == R.id.tab_home)
            activity?.supportFragmentManager?.backStackEntryCount == 0
        else
            false
        return visible
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.image_evneren_banner -> {
                // The click event is sent even when no banner URL is present.
                mainViewModel.sendClickEvent()
                mainViewModel.mainAdvertisementState.value.evnerenBanner?.let {
                    context?.openUrl(it.url)
                }
            }
            R.id.button_draw_lottery -> {
                // Opens the draw dialog for the first of today's lotteries. Nothing happens when
                // the list is empty.
                getViewModel().lotteriesState.value.todayLotteries.firstOrNull()?.let { lottery ->
                    val dialog: DrawLotteryDialogFragment
                    dialog = DrawLotteryDialogFragment()
                    dialog.setArguments(BundleUtils.toBundle("KEY_LOTTERY_ID" to lottery.id))
                    dialog.listener = this
                    dialog.show(childFragmentManager, "LotteryDialogFragment")
                }
            }
            R.id.button_point -> {
                context?.openUrl("https://point.example/")
            }
            R.id.button_steps -> {
                // Ignores taps that follow within 300 ms
                val currentTimeMillis = System.currentTimeMillis()
                // The last click time lives in mainViewModel, so the 300 ms window also covers a
                // recreated fragment. A tap 200 ms after the previous one is dropped, while one at
                // 300 ms passes.
                if (currentTimeMillis - mainViewModel.lastStepsClickTime >= 300) {
                    mainViewModel.lastStepsClickTime = currentTimeMillis
                    mainViewModel.showStepScreenEvent.postUnitValue()
                }
            }
            R.id.button_home_menu -> {
                mainViewModel.showMyPageEvent.postUnitValue()
            }
            R.id.button_draw_lottery_rules -> {
                val dialog: HelpDialogFragment
                dialog = HelpDialogFragment.newInstance(
                    getString(R.string.draw_lottery_rules),
                    getString(R.string.help_draw_lottery_rules_description)
                )
                dialog.show(childFragmentManager, "DashboardHelpDialogFragment")
            }
        }
    }

    override fun onLotteryIdReady(lotteryId: String) {
        // The lottery dialog reports a ready id; the state is re-collected without using the id
        // itself.
        mainViewModel.collectState()
    }

    override fun onReviewRequested() {
        // requestReviewFlow completes asynchronously. PlayReviewFlowListener receives the manager
        // and this fragment when the task finishes.
        val manager = ReviewManagerFactory.create(requireContext())
        val approvalFlow = manager.requestReviewFlow()
        approvalFlow.addOnCompleteListener(
            PlayReviewFlowListener(manager, this)
        )
    }

    override fun onError(e: ApiError) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Logs one "deemed views" event per group that has at least one banner.
     */
    private fun markBannersViewed(banners: List<GroupBannerViewDataModel>?) {
        banners?.let {
            for (banner in it) {
                if (banner.banners.isNotEmpty()) {
                    val bannerObject = JSONObject().apply {
                        put("group_name", banner.groupName)
                        put("view_type", "deemed views")
                        put("os_type", "banner_android")
                    }
                    AnalyticsTracker.logEvent("banner_view", bannerObject)
                }
            }
            // Set whenever the list is non-null, even if no group had banners. A null list leaves
            // the flag unchanged.
            mainViewModel.deemedViewsSent = true
        }
    }

    fun syncBannerHeight(positionOffset: Float, position: Int): RecyclerView.LayoutManager? {
        // ViewPager2's first child is its internal RecyclerView, whose layout manager gives the
        // page views. The manager is returned, or null when either lookup fails.
        return (binding.mPager.getChildAt(0) as? RecyclerView)?.layoutManager?.also { manager ->
            manager.findViewByPosition(position)?.let { currentView ->
                val nextView = manager.findViewByPosition(position + 1)

                // Measures at the page's current width with unbounded height, giving the height
                // its content wants.
                currentView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        currentView.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                var currentHeight = currentView.measuredHeight

                if (nextView != null) {
                    nextView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            nextView.width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val nextHeight = nextView.measuredHeight

                    // Blends toward the next page by the scroll offset. A current height of 400, a
                    // next height of 600 and an offset of 0.25 give 400 + 200*0.25 = 450.
                    currentHeight += ((nextHeight - currentHeight) * positionOffset).toInt()
                }

                // The layout params are reassigned only when the height changes, which avoids a
                // relayout on every scroll frame.
                if (binding.mPager.layoutParams.height != currentHeight) {
                    val params = binding.mPager.layoutParams
                    params.height = currentHeight
                    binding.mPager.layoutParams = params
                    binding.mPager.invalidate()
                }

                // Banner views that were not attached when bannerState arrived are added here once
                // the counts differ. The list is rebuilt from the views found at that point.
                if (!mainViewModel.bannerState.value.groupBanners.isNullOrEmpty() &&
                    bannerViews.size != mainViewModel.bannerState.value.groupBanners?.size
                ) {
                    mainViewModel.bannerState.value.groupBanners?.let { banners ->
                        bannerViews.clear()
                        for (banner in banners) {
                            binding.mPager.findViewWithTag<View>("banner_${banner.groupName}")?.let { bView ->
                                bannerViews.add(bView to banner.groupName)
                            }
                        }
                    }
                }
            }
        }
    }

    // Resets the per-visit banner and challenge view tracking
    override fun onPause() {
        super.onPause()
        // Together these reset deemed banner views, per-banner impression de-duplication and
        // challenge view flags, so the next visit logs them again.
        mainViewModel.deemedViewsSent = false
        mainViewModel.viewedBannerItems.clear()
        mainViewModel.challengeState.value.challenges?.let {
            for (items in it) {
                items.isEnabled = true
                items.isVisible = true
            }
        }
    }

    override fun onDismiss() {
        mainViewModel.collectState()
    }

    override fun initViews() {
        setClickListeners(binding.imageEvnerenBanner,
                binding.buttonSteps,
                binding.buttonPoint,
                binding.buttonHomeMenu,
                binding.buttonDrawLottery,
                binding.buttonDrawLotteryRules
            )

        // The steps button also gets a custom touch listener in addition to the safe-click
        // handling.
        binding.buttonSteps.setOnTouchListener(RoundTouchListener())

        drawLotteryTodayAdapter = LotteryDrawAdapter(
            this,
        )
        drawLotteryTomorrowAdapter = LotteryDrawAdapter(
            this,
        )
        // Item animators are removed from both lottery lists, so submitted list changes are
        // applied without animation.
        binding.mRecyclerMain.itemAnimator = null
        binding.mRecyclerSecond.itemAnimator = null

        binding.mRecyclerMain.adapter = drawLotteryTodayAdapter
        binding.mRecyclerSecond.adapter = drawLotteryTomorrowAdapter

        homeTabAdapter = HomePagerAdapter(this)
        binding.mPager.adapter = homeTabAdapter
        // Keeps up to two pages on each side attached, so tagged banner and challenge views on
        // other pages can still be found by findViewWithTag.
        binding.mPager.offscreenPageLimit = 2
        // Swiping is disabled; pages change only through tab selection or code.
        binding.mPager.isUserInputEnabled = false

        // This callback drives height syncing and homeState.tabPosition. onDestroy unregisters it.
        binding.mPager.registerOnPageChangeCallback(pageChangeCallback)
        val mediator = TabLayoutMediator(binding.mTabs, binding.mPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.home)
                1 -> tab.text = getString(R.string.challenge_karte)
                else -> tab.text = getString(R.string.home)
            }
        }
        // Tab titles: position 1 shows the challenge title, and every other position shows the
        // home title.
        mediator.attach()

        getViewModel().observeLotteries()

        val scrollBounds = Rect()
        // The listener receives one shared Rect that it reuses on each scroll.
        binding.mScrollView.setOnScrollChangeListener(
            ScrollChangeListener(
                this,
                binding.mScrollView,
                scrollBounds
            )
        )

        getViewModel().refreshHome()

    }

    override fun setupObservers() {
        binding.setViewModel(getViewModel())
    }


    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            syncBannerHeight(positionOffset, position)
        }

        override fun onPageSelected(position: Int) {
            // Stores the selected page in homeState; the homeState collector reads it before
            // sending deemed banner views.
            getViewModel().homeState.update { it.copy(tabPosition = position) }
            // Selecting the challenge page also loads the notification count and tracks a tab view
            // event.
            if (position == 1) {
                mainViewModel.observeNotificationCount()
                EventTracker2.trackViewEvent(
                    "Challenge_Tab_View",
                    getString(R.string.challenge_karte),
                    null
                )
            }
        }
    }

    override fun bind(view: View, item: Any?) {
    }

    override fun onResultClick(item: DrawLotteryViewDataModel?) {
        item?.let {
            // The review prompt is based on whether the drawn lottery won. A null item does
            // nothing.
            getViewModel().reviewPrompt(it.isWin)
        }
    }

    // Dismisses a lottery dialog that was restored from saved state
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val frag = childFragmentManager.findFragmentByTag("LotteryDialogFragment")
            if (frag != null && frag is DrawLotteryDialogFragment) {
                frag.dismiss()
            }
        }
    }

    override fun onDestroy() {
        // Unregistered here because the pager keeps a reference to this callback.
        binding.mPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Cancels the countdown so it does not keep running after the fragment is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    // Reloads day data at most every 10 seconds and requests recent periods
    override fun onResume() {
        super.onResume()
        // Each resume starts with no banner names recorded from drawState.
        viewedBanners.clear()
        // mainViewModel.lastRefreshTime is shared with the activity. A resume 8 seconds after the
        // last refresh skips the reload, while one 11 seconds after reloads.
        if (System.currentTimeMillis() - mainViewModel.lastRefreshTime > 10000) {
            mainViewModel.lastRefreshTime = System.currentTimeMillis()
            mainViewModel.updateHealthData(
                mainViewModel.dailyChallengeState.value.steps,
                mainViewModel.distanceState.value.distance,
                mainViewModel.activeCaloriesState.value.activeCalories,
                mainViewModel.challengeState.value.challengeOngoing?.firstOrNull { it.step5000Challenge } == null
            )
            lifecycleScope.launch {
                // Runs the banner fetch action in the fragment's lifecycle scope, so it is tied to
                // this fragment's lifecycle.
                FetchEvnerenBannerAction(this@HomeFragment)()
            }
            if (isHomeTabVisible()) getViewModel().refreshHome()

        } else if (binding.mTabs.selectedTabPosition == DEFAULT_INDEX && mainViewModel.bannerState.value.groupBanners != null) {
            // mark banners as viewed
            markBannersViewed(mainViewModel.bannerState.value.groupBanners)
        }

        mainViewModel.lastUpdateTime?.let {
            // Chooses the duration offset from the time since the last update. More than 10 s
            // gives 0. Otherwise, the elapsed milliseconds are used when durationJob exists and is
            // inactive. A running or missing job gives null, and nothing is loaded. For example,
            // 4000 ms with a finished job gives 4000.
            val diff = (System.currentTimeMillis() - it).let { d ->
                when {
                    d > 10000 -> 0L
                    mainViewModel.durationJob?.isActive == false -> d
                    else -> null
                }
            }
            if (diff != null) {
                val endTime = LocalDateTime.now()
                val epochEndTime = DateTimeUtils.toEpochSecond2(endTime)
                // The first three ranges end now with a start of 0. The last range starts at
                // midnight of the previous day, so it covers yesterday and today.
                mainViewModel.loadDuration(
                    DateTimeUtils.getZoneOffsetId(),
                    diff,
                    Duration(
                        startTime = 0L,
                        endTime = epochEndTime,
                    ),
                    Duration(
                        startTime = 0L,
                        endTime = epochEndTime,
                    ),
                    Duration(
                        startTime = 0L,
                        endTime = epochEndTime,
                    ),
                    Duration(
                        startTime = DateTimeUtils.toEpochSecond2(
                            endTime
                                .minusDays(1)
                                .with(LocalTime.MIN)
                        ),
                        endTime = epochEndTime,
                    )
                )
            }
        }
    }

    fun checkBannerVisibility(scrollBounds: Rect, force: Boolean = false) {
        // Check if the banners are visible within the scroll view
        bannerViews.forEach { banner ->
            if (recyclerBanner == null)
                recyclerBanner = binding.mScrollView.findViewById<View>(R.id.recycler_banner)
            // A banner counts as visible only if both its own view and the recycler_banner
            // container have a visible portion.
            val isVisible = banner.first?.getLocalVisibleRect(scrollBounds) == true
                    && recyclerBanner?.getLocalVisibleRect(scrollBounds) == true
            if (isVisible) {
                mainViewModel.bannerState.value.groupBanners?.let { banners ->
                    val banner = banners.firstOrNull { data -> data.groupName == banner.second }
                    banner?.let {
                        if (banner.banners.isEmpty()) return@let

                        // With force set, a group with exactly one banner uses that banner.
                        // Otherwise the banner is the one named in viewedBanners for this group,
                        // or null when the group has no entry.
                        val savedBanner = if (banner.banners.size == 1 && force) {
                            banner.banners[0]
                        } else {
                            viewedBanners.firstOrNull { bl -> bl.first == banner.groupName }
                                ?.let { viewedBanner ->
                                    banner.banners.first { item -> item.bannerName == viewedBanner.second }
                                }
                        }

                        // viewedBannerItems holds banners already logged during this visit, so
                        // each banner produces at most one "banner position" event until onPause
                        // clears it.
                        if (savedBanner != null && !mainViewModel.viewedBannerItems.contains(
                                savedBanner
                            )
                        ) {
                            val bannerObject = JSONObject().apply {
                                put("banner_type", savedBanner.bannerType)
                                put("banner_name", savedBanner.bannerName)
                                put("group_name", savedBanner.groupName)
                                put("view_type", "banner position")
                                put("os_type", "banner_android")
                            }
                            AnalyticsTracker.logEvent("banner_view", bannerObject)
                            mainViewModel.viewedBannerItems.add(savedBanner)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
