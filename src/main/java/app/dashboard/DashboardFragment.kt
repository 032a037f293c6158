/*
 * Shows a health dashboard: a bar chart of daily steps with a 5,000-step guideline, a line chart
 * of body weight over up to 31 days, a toggle that shows or hides the weight section, and a list
 * of group banners. initViews styles both charts once and creates the banner adapter. collectData
 * then starts one view-scoped coroutine per flow, and each redraws its part whenever new state
 * arrives. observeLogout registers event observers that request 31 days of data on a day change
 * and pass the banner offset upward. The collectors use groupBannerAdapter, which initViews
 * assigns, so initViews must run before them.
 */
package app.dashboard

import app.dialog.BaseFragment2
import app.analytics.AnalyticsTracker
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.banner2.BannerAdapter
import app.chart.axis.AxisLeftConfig.AxisLeftConfigFactory
import app.click.SafeClickListener
import app.click.ViewBindListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.textview.MaterialTextView
import com.valvilio.android.ads.runa.CarouselAdView
import app.util.postUnitValue
import app.cookies.CookieLoader
import app.databinding.DashboardBinding
import app.dialog.Box
import app.dialog.EventObserver
import fitness3.FitnessHelper
import app.data.health.DataPointViewDataModel
import ui.help.HelpDialogFragment
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import jp.co.valvilio.health.android.presentation.ui.main.home.dashboard.DashboardViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import app.remoteconfig.SpotConsentProvider
import app.main.state.BannerState
import app.media.DateTimeUtils
import app.media.openUrl
import app.viewdata.FloatingBannerViewDataModel
import app.viewdata.GroupBannerViewDataModel
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale

class DashboardFragment : BaseFragment2<DashboardViewModel, DashboardBinding>(), ViewBindListener {

    val dashboardViewModel: DashboardViewModel by viewModels()

    override fun getViewModel(): DashboardViewModel = dashboardViewModel

    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Scoped to the parent fragment, so this instance is shared with the parent and its other
     * children; requireParentFragment throws if this fragment has no parent.
     */
    val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Set to true when the top-banner event fires but no positive banner offset can be passed on;
     * nothing in this class resets it to false.
     */
    var needsChartRefresh = false

    private lateinit var groupBannerAdapter: BannerAdapter
    var carouselAdView: CarouselAdView? = null
    /**
     * Assigned from outside; it must be set before the step collector in collectData emits, or the
     * lateinit access throws.
     */
    lateinit var fitnessHelper: FitnessHelper
    private var cookieLoader: CookieLoader? = null
    /**
     * Must be assigned before loadBanners reaches its Runa check, for the same lateinit reason.
     */
    lateinit var firebaseRemoteConfigHelper: SpotConsentProvider

    override fun getLayoutId(): Int = R.layout.fragment_dashboard

    override fun initViews() {
        this.setClickListeners(binding.layoutDashboardSteps,
            binding.buttonHelpDisplayDataTop,
            binding.buttonHelpDisplayData,
            binding.buttonHelpAddData
        )

        val accentOrange = ContextCompat.getColor(requireContext(), R.color.orange)
        val textGray = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val guideLineGray = ContextCompat.getColor(requireContext(), R.color.gray_4)

        // Setup BarChart
        binding.barChart.apply {
            setTouchEnabled(false)
            description = null
            legend.isEnabled = false
            setExtraTopOffset(40f)
            setExtraBottomOffset(10f)
            axisRight.isEnabled = false

            // Configure left axis
            axisLeft.apply {
                setDrawLabels(false)
                setDrawAxisLine(false)
                setDrawGridLines(false)
                // Default range is 0 to 10,000 steps; the step collector raises the maximum when a
                // day exceeds 10,000.
                axisMinimum = 0f
                axisMaximum = 10000f

                // Mark the 5,000-step guideline
                val usualLine = String.format(Locale.JAPAN, "%,d", 5000)
                addLimitLine(
                    LimitLine(5000f, usualLine).apply {
                        lineColor = accentOrange
                        lineWidth = 1f
                        textColor = accentOrange
                        labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                        textSize = 20f
                        typeface = ResourcesCompat.getFont(requireContext(), R.font.rakutencondensed_semibold)
                    }
                )
            }

            // Configure X axis
            (xAxis as CustomXAxis).apply {
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = guideLineGray
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = textGray
                textSize = 14f
                // The range -3 to 7 with granularity 1 and 11 forced labels puts one label on each
                // integer from -3 to 7. Bars sit at indices 0 to 6, so with seven days 6f marks
                // the most recent bar. With fewer days the last bar lands left of the marked
                // position.
                axisMinimum = -3f
                axisMaximum = 7f
                granularity = 1f
                setLabelCount(11, true)
                showCurrentLine(6f)
                currentLineTextColor = accentOrange
                valueFormatter = WeekdayAxisFormatter()
            }
        }

        val gridGray = ContextCompat.getColor(requireContext(), R.color.gray_5)

        binding.lineChartBodyWeight.apply {
            setTouchEnabled(false)
            description = null
            legend.isEnabled = false
            setExtraBottomOffset(10f)
            axisRight.isEnabled = false

            xAxis.apply {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(true)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = guideLineGray
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = textGray
                textSize = 11f
                // The range -2 to 32 frames indices 0 to 30, the at most 31 weight points, with a
                // margin on each side.
                axisMinimum = -2f
                axisMaximum = 32f
                granularity = 1f
                setLabelCount(35, false)
                // Guidelines are spaced every 7 points, counting back from the last index 30: 30,
                // 23, 16, 9, 2. The same list goes to the formatter so labels and lines agree.
                val guidelinePositions = listOf(30f, 23f, 16f, 9f, 2f)
                valueFormatter = DateAxisFormatter(guidelinePositions)
                // Clearing first keeps a repeated initViews from stacking a second set of
                // guidelines.
                removeAllLimitLines()
                // Vertical guide lines at the labelled positions
                guidelinePositions.forEach { pos ->
                    val guideline = LimitLine(pos, "").apply {
                        disableDashedLine()
                        lineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
                        lineWidth = 1f
                    }
                    addLimitLine(guideline)
                }
            }

            axisLeft.apply {
                setDrawGridLinesBehindData(true)
                gridColor = gridGray
                disableGridDashedLine()
                axisLineColor = guideLineGray
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = textGray
                textSize = 12f
            }
        }

        dashboardViewModel.collectDashboardState()
        groupBannerAdapter = BannerAdapter(this, activity, homeViewModel)
        // With no item animator, resubmitted banner lists swap in without change animations.
        binding.recyclerBanner.itemAnimator = null

        binding.recyclerBanner.adapter = groupBannerAdapter

        binding.recyclerBanner.addOnLayoutChangeListener(DashboardLayoutListener(this))
    }

    /**
     * Each launch collects one flow on its own, and all of them stop when viewScope is cancelled.
     */
    override suspend fun collectData(viewScope: CoroutineScope) {
        // init weight observer
        viewScope.launch {
            // Copies the shared latest weight into the dashboard state, which feeds the weight
            // collector below.
            mainViewModel.weightState
                .collect { state ->
                    dashboardViewModel.weightDataState.update { it.copy(latestWeight = state.dataPoint) }
                }
        }
        // init step observer
        viewScope.launch {
            mainViewModel.dailyChallengeState
                .collect { state ->
                    if (state.steps != null) {
                        // Reads step deltas for the seven full days before today. At Wednesday
                        // 10:00 the window runs from the previous Wednesday 00:00 to Tuesday at
                        // LocalTime.MAX, so today is excluded. A new read starts on every emission
                        // whose steps are non-null.
                        fitnessHelper.readDays(
                            requireActivity(),
                            listOf(DataType.TYPE_STEP_COUNT_DELTA),
                            LocalDateTime.now().minusDays(7).with(LocalTime.MIN),
                            LocalDateTime.now().minusDays(1).with(LocalTime.MAX),
                            DashboardStepsTaskListener(this@DashboardFragment)
                        )
                    }
                }
        }
        // Collect dashboard state and update UI
        viewScope.launch {
            dashboardViewModel.weightGraphState
                .collect { state ->
                    binding.textStepsComparedToLastWeek.styleComparisonText(state.stepDelta(7))
                    binding.textStepsComparedToYesterday.styleComparisonText(state.stepDelta(1))

                    // Keeps only the final seven entries; with 10 entries, items 3 to 9 are drawn
                    // at x 0 to 6.
                    val displaySteps = if (state.steps.size > 7) {
                        state.steps.takeLast(7)
                    } else {
                        state.steps
                    }
                    if (displaySteps.isEmpty()) {
                        // An empty BarData plus invalidate removes bars left from an earlier
                        // emission.
                        binding.barChart.data = BarData()
                        binding.barChart.invalidate()
                    } else {
                        val textGray = ContextCompat.getColor(requireContext(), R.color.gray_5)
                        val textOrangeColor = ContextCompat.getColor(requireContext(), R.color.orange)
                        val textBeigeColor = ContextCompat.getColor(requireContext(), R.color.light_orange)

                        val entries = displaySteps.mapIndexed { index, step ->
                            BarEntry(index.toFloat(), step.sum())
                        }

                        val dataSet = BarDataSet(entries, "").apply {
                            this.setDrawValues(false)

                            // Reaching 5,000 takes priority over being the last bar. A last bar of
                            // 4,200 is light orange, a last bar of 6,000 is orange, and any other
                            // bar under 5,000 is gray.
                            this.colors = entries.map { entry ->
                                when {
                                    entry.y >= 5000f -> textOrangeColor
                                    entry.x == (displaySteps.size - 1).toFloat() -> textBeigeColor
                                    else -> textGray
                                }
                            }
                        }

                        val barData = BarData(dataSet).apply {
                            barWidth = 0.4f
                        }

                        binding.barChart.apply {
                            // The axis grows to fit the tallest bar. A 12,500-step day sets the
                            // maximum to 12,500, otherwise it stays at 10,000, and the guideline
                            // stays at 5,000.
                            axisLeft.axisMaximum = displaySteps.maxOf { it.sum() }.let {
                                if (it > 10000f) it else 10000f
                            }
                            data = barData
                            notifyDataSetChanged()
                        }
                    }
                }
        }
        viewScope.launch {
            dashboardViewModel.weightDataState.collect { graphState ->
                updateWeightViews(binding.toggleSwitch.isChecked, graphState.hasData)

                val displayData = if (graphState.dataSets.size > 31) {
                    graphState.dataSets.takeLast(31)
                } else {
                    graphState.dataSets
                }

                if (displayData.isEmpty()) {
                    // With no data, the left axis is built from a zero minimum and maximum so the
                    // empty chart still has a defined scale.
                    val placeholderConfig = AxisLeftConfigFactory.create(0f, 0f, targetMin = 0)
                    binding.lineChartBodyWeight.apply {
                        axisLeft.apply {
                            axisMinimum = placeholderConfig.axisMinimum
                            axisMaximum = placeholderConfig.axisMaximum
                            setLabelCount(placeholderConfig.labelCount, placeholderConfig.isForceLabelCount)
                        }
                        data = LineData()
                        invalidate()
                    }
                } else {
                    val lineColor = ContextCompat.getColor(requireContext(), R.color.purple)
                    // The x value is the index in this sorted list and counts items without a
                    // weight too. If item 3 has none, the points fall at 0, 1, 2, 4, leaving a
                    // gap.
                    val sortedData = displayData.sortedBy { it.startTime }
                    // Bounds cover only points that carry FIELD_WEIGHT. If none do, both stay null
                    // and fall back to 0 below, and the line has no entries.
                    var min: Float? = null
                    var max: Float? = null
                    val dataEntries = ArrayList<Entry>()
                    sortedData.forEachIndexed { i, item ->
                        val field = item.getLatestPoint()
                        if (field != null && field.hasField("FIELD_WEIGHT")) {
                            val weight = DataPointViewDataModel.getFloatField(field, "FIELD_WEIGHT")
                            if (min == null || min!! > weight) {
                                min = weight
                            }
                            if (max == null || max!! < weight) {
                                max = weight
                            }
                            dataEntries.add(Entry(i.toFloat(), weight))
                        }
                    }

                    val config = AxisLeftConfigFactory.create(min ?: 0f, max ?: 0f, targetMin = 0)
                    var dataSet = LineDataSet(dataEntries, "").apply {
                        setDrawValues(false)
                        setDrawCircleHole(false)
                        setCircleColor(lineColor)
                        setColor(lineColor)
                        disableDashedLine()
                    }

                    binding.lineChartBodyWeight.apply {
                        axisLeft.apply {
                            axisMinimum = config.axisMinimum
                            axisMaximum = config.axisMaximum
                            setLabelCount(config.labelCount, config.isForceLabelCount)
                        }

                        var data = LineData(dataSet)
                        binding.lineChartBodyWeight.data = data
                        binding.lineChartBodyWeight.notifyDataSetChanged()
                    }
                }
            }
        }
        viewScope.launch {
            mainViewModel.bannerState
                .collect { state ->
                    loadBanners(state)
                }
        }
        //Sync visible value with toggle
        viewScope.launch {
            // On every toggle change, the views are redrawn with the current hasData, and the
            // ViewModel refreshes with the new visibility.
            dashboardViewModel.isWeightGraphVisible
                .collect { isVisible ->
                    updateWeightViews(
                        isVisible,
                        dashboardViewModel.weightDataState.value.hasData
                    )
                    dashboardViewModel.refreshDashboard(isVisible)
                }
        }
    }

    override fun setupObservers() {
        // Hands the ViewModel to the layout binding so the layout's bound expressions can read it.
        binding.setViewModel(dashboardViewModel)
    }

    /**
     * The superclass's logout handling runs first, then this fragment's own event observers are
     * registered on the view lifecycle.
     */
    override fun observeLogout() {
        super.observeLogout()

        // Observe date range event
        mainViewModel.dayChangedEvent.observe(viewLifecycleOwner, EventObserver {
            // Calculate timestamps for 31 days
            val startDate = LocalDateTime.now().minusDays(30).with(LocalTime.MIN)
            // The window starts at 00:00 thirty days back and ends now, which covers today plus 30
            // earlier days. This matches the limit of 31 and the 31-point cap in the weight chart.
            val startTimestamp = DateTimeUtils.toEpochSecond2(startDate)

            val endDate = LocalDateTime.now()
            val endTimestamp = DateTimeUtils.toEpochSecond2(endDate)

            val timeZone = DateTimeUtils.getZoneOffsetId()
            val unit = "day"
            val limit = 31

            dashboardViewModel.loadDashboardData(
                startTimestamp,
                endTimestamp,
                timeZone,
                limit,
                unit
            )
        })

        // Observe weight text event
        mainViewModel.dateChangedEvent.observe(viewLifecycleOwner, EventObserver {
            // Refreshes the weight label from the ViewModel's current state each time the
            // date-changed event fires.
            binding.textWeightValue.text = dashboardViewModel.weightDataState.value.formatLatestDate()
        })

        mainViewModel.showTopBannerEvent.observe(viewLifecycleOwner, EventObserver { _ ->
            val chartOffsetPx = binding.recyclerBanner.y.toInt()
            if (chartOffsetPx > 0) {
                // Only pass the offset on when there are group banners
                val groupBanners = mainViewModel.bannerState.value.groupBanners
                if (!groupBanners.isNullOrEmpty()) {
                    homeViewModel.lotteryCountLiveData.value = Box(chartOffsetPx)
                } else {
                    needsChartRefresh = true
                }
            } else {
                needsChartRefresh = true
            }
        })
    }

    // Positive differences are highlighted in orange with the semibold font
    private fun MaterialTextView.styleComparisonText(difference: Int) {
        // Zero and negative differences get the same gray regular style; only values above 0 get
        // orange semibold.
        val font: Int
        if (difference > 0) {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
            font = R.font.rakutencondensed_semibold
        } else {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_1))
            font = R.font.rakutencondensed_regular
        }
        typeface = ResourcesCompat.getFont(requireContext(), font)
    }

    /**
     * Three outcomes. If hidden, all three views are gone. If visible with data, the data group
     * and chart show. If visible without data, the no-record text and chart show. The chart
     * follows only the toggle, not hasData.
     */
    private fun updateWeightViews(
        isGraphVisible: Boolean,
        hasData: Boolean
    ) {
        binding.groupBodyWeightData.visibility =
            (if (isGraphVisible && hasData) View.VISIBLE else View.GONE)

        binding.textNoRecord.visibility =
            (if (isGraphVisible && hasData.not()) View.VISIBLE else View.GONE)

        binding.lineChartBodyWeight.visibility =
            (if (isGraphVisible.not()) View.GONE else View.VISIBLE)

        if (isGraphVisible) {
            binding.toggleSwitch.setThumbIconResource(R.drawable.ic_done_filled)
        } else {
            binding.toggleSwitch.setThumbIconDrawable(null)
            // Refresh the switch shortly after its icon has been cleared
            Handler(Looper.getMainLooper()).postDelayed({
                binding.toggleSwitch.refreshDrawableState()
            }, 100)
        }
        // Every call posts a banner sync event, including calls from both collectors above.
        mainViewModel.syncBannerEvents.postUnitValue()
    }

    override fun bind(view: View, item: Any?) {
        // Only a floating-banner image bound to a FloatingBannerViewDataModel reacts. It opens the
        // banner's URL, then logs a banner_click with the banner's type, name, group and a fixed
        // os_type. context?. skips the URL if the fragment is detached.
        when (view.id) {
            R.id.image_floating_banner -> {
                if (item is FloatingBannerViewDataModel) {
                    context?.openUrl(item.externalUrl)

                    val bannerItem = item
                    val jsonObject = JSONObject().apply {
                        put("banner_type", bannerItem.bannerType)
                        put("banner_name", bannerItem.bannerName)
                        put("group_name", bannerItem.groupName)
                        put("os_type", "banner_android")
                    }
                    AnalyticsTracker.logEvent("banner_click", jsonObject)
                }
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.layout_dashboard_steps -> {
                // The last click time lives in the activity-scoped ViewModel, so a 300 ms gate
                // spans fragment instances. Clicks at t and t+200 post one event; a click at t+300
                // posts another.
                val currentTime = System.currentTimeMillis()
                if (currentTime - mainViewModel.lastStepsClickTime >= 300) {
                    mainViewModel.lastStepsClickTime = currentTime
                    mainViewModel.showStepScreenEvent.postUnitValue()
                }
            }
            // Both display-data help buttons open the same dialog, with two notes and the
            // fit-connection text, under one tag.
            R.id.button_help_display_data_top,
            R.id.button_help_display_data -> {
                val title = getString(R.string.help_display_data)
                val description = getString(R.string.help_display_data_description)
                val notes = listOf(
                    getString(R.string.help_display_data_note_1),
                    getString(R.string.help_display_data_note_2)
                )
                val helpMessage = getString(R.string.help_google_fit_connect_setting)

                HelpDialogFragment.newInstance(
                    title,
                    description,
                    notes = notes,
                    subDescription = helpMessage
                )
                    .show(parentFragmentManager, "DashboardHelpDialogFragment")
            }
            R.id.button_help_add_data -> {
                val title = getString(R.string.help_add_data)
                val description = getString(R.string.help_add_data_description)

                HelpDialogFragment.newInstance(
                    title,
                    description
                ).show(parentFragmentManager, "DashboardHelpDialogFragment")
            }
        }
    }

    /**
     * Runs in two passes. First it shows the list only when groups exist, resets the per-group
     * ratios, and submits the floating groups and any Runa groups that already have an ad view.
     * Then, when allowed, it loads Runa ads and submits the full list.
     */
    private suspend fun loadBanners(bannerState: BannerState) {
        val groupBanners = bannerState.groupBanners
        binding.recyclerBanner.visibility =
            if (!groupBanners.isNullOrEmpty()) View.VISIBLE else View.GONE
        homeViewModel.scoreByKey.clear()

        // Only floating banner groups and Runa groups that have content are shown at first
        val visibleGroups = ArrayList<GroupBannerViewDataModel>()
        // Floating groups are added at once while their images load in the background. Runa groups
        // need at least one banner with an adView. All other types are skipped in this first pass.
        groupBanners?.forEach { group ->
            if (group.type == "floating_banner") {
                group.banners.forEach { banner ->
                    val context = requireContext()
                    Glide.with(context)
                        .asBitmap()
                        .load(banner.imageUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // Keeps the smallest width-to-height ratio per group name. A
                                // 1200×400 image gives 3.0 and a later 800×400 image gives 2.0, so
                                // 2.0 stays. A larger ratio arriving later returns early without a
                                // write.
                                val ratio = resource.width.toFloat() / resource.height
                                // Keep the smallest aspect ratio per group
                                val ratios = homeViewModel.scoreByKey
                                val groupName = group.groupName
                                if (ratios.containsKey(groupName)) {
                                    val current = ratios[groupName] ?: Float.MAX_VALUE
                                    if (!(current > ratio)) {
                                        return
                                    }
                                }
                                ratios[groupName] = ratio
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            } else if (group.type != "runa" || group.runaBanners.none { it.adView != null }) {
                return@forEach
            }
            visibleGroups.add(group.copy())
        }
        groupBannerAdapter.submitList(visibleGroups.toList())

        // Runs only when the state asks for Runa banners, the remote key is enabled, and the list
        // is non-null.
        if (bannerState.isGetRunaBanner &&
            firebaseRemoteConfigHelper.isEnabled("android_runa_home_enable") &&
            groupBanners != null
        ) {
            for (group in groupBanners) {
                if (group.type == "runa") {
                    val items = group.runaBanners
                    // Each Runa group waits up to 5,000 ms for its ads; a timeout or null result
                    // leaves it with an empty list. Groups are loaded one after another, so the
                    // total wait can reach 5 seconds per Runa group.
                    group.runaBanners = withTimeoutOrNull(5000L) {
                        CarouselAdLoader(items, this@DashboardFragment).load()
                    } ?: emptyList()
                }
            }
        }

        // This second submission is the whole original list, including group types that the first
        // pass left out.
        groupBannerAdapter.submitList(groupBanners)
        // Waits 100 ms after the submission before posting the banner sync event.
        delay(100)
        mainViewModel.syncBannerEvents.postUnitValue()
    }

    override fun onDestroyView() {
        // Clears the banner callbacks and detaches the toggle listener before the view is torn
        // down.
        groupBannerAdapter.clearCallbacks()
        binding.toggleSwitch.setOnCheckedChangeListener(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Banner callbacks are cleared while the fragment is paused; onResume posts them again.
        groupBannerAdapter.clearCallbacks()
        super.onPause()
    }

    override fun onResume() {
        // Restart the banners' delayed callbacks
        groupBannerAdapter.clearCallbacks()
        // Each banner item gets its auto-scroll runnable posted on its own handler with a 4,000 ms
        // delay, after the clearCallbacks call above.
        groupBannerAdapter.items.forEach {
            it.handler.postDelayed(it.autoScrollRunnable, 4000L)
        }
        super.onResume()
    }
}
