/*
 * Shows a user's BMI history for a chosen period as a line chart and a list, with tabs for week,
 * month, half-year and year ranges and buttons to step back and forward between periods. Tab
 * changes, period buttons and onResume first set a time filter through loadChartData or
 * updateFilter, then call requestData, which reads the view model's chartState. Four flows are
 * collected in parallel: the banner state, the loading state, the time state (period label and
 * button enabling) and the data state (chart and list). A 500 ms CountDownTimer delays the reload
 * after a tab change; reloadPending marks that a reload is still due, so the timer can be stopped
 * in onPause and started again in onResume.
 */
package app.bmi.detail

import app.dialog.BaseFragment2
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.components.LimitLine
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.chart.axis.AxisLeftConfig.AxisLeftConfigFactory
import app.click.ViewBindListener
import app.data.health.DataPointViewDataModel
import app.data.health.HealthRecord
import app.fragments.ItemComparator
import app.databinding.DetailBmiBinding
import app.detaildata.ui.DetailDataAdapter
import app.date.DateRangeUtils
import app.main.state.MainAdvertisementState
import app.media.DateTimeUtils
import app.media.addFragment
import app.media.openUrl
import app.ui.bmidetail.DailyDetailBMIFragment
import decoration.DividerDecoration
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.google.android.material.tabs.TabLayout
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail.DetailBMIViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.help.HelpDialogFragment

/**
 * Screen for BMI details. It also serves as the tab listener for the period tabs and as the bind
 * listener for list rows.
 */
class DetailBmiFragment :
    BaseFragment2<DetailBMIViewModel, DetailBmiBinding>(),
    TabLayout.OnTabSelectedListener,
    ViewBindListener {

    /**
     * Scoped to this fragment, so the filter and data state live only as long as this screen.
     */
    private val detailViewModel: DetailBMIViewModel by viewModels()

    override fun getViewModel(): DetailBMIViewModel = detailViewModel
    /**
     * Shared with the hosting activity; it supplies the banner state and receives banner click
     * events.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * True from a tab selection until the timer's onFinish runs; onResume uses it to decide
     * whether to restart the timer or to request data directly.
     */
    private var reloadPending = false

    /**
     * Runs for 500 ms with unused 100 ms ticks and acts only in onFinish, so the reload happens
     * half a second after the last start of the timer.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(500, 100) {
        override fun onTick(millisUntilFinished: Long) {
            // Not Used.
        }

        // The flag is cleared first so a pause after this point does not restart the timer. The
        // filter is then rebuilt for the current tab, ending now, before requestData reads it.
        override fun onFinish() {
            reloadPending = false
            loadChartData(binding.tabBarDetailBmi.selectedTabPosition)

            requestData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_bmi
    }

    override fun setupObservers() {
        binding.viewModel = detailViewModel
    }

    override fun initViews() {
        // Register click listeners.
        setClickListeners(binding.imageEvnerenBanner,
            binding.buttonDetailBmiNextTimePeriod,
            binding.buttonDetailBmiPreviousTimePeriod,
            binding.buttonShowAboutBmiDialog
        )

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed; the
        // toolbar's navigation icon calls the same callback.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbarDetailBmiTitle.setNavigationOnClickListener {
            backPressedCallback?.handleOnBackPressed()
        }

        binding.tabBarDetailBmi.addOnTabSelectedListener(this)

        // The fragment is passed in, and bind below handles rows whose id is
        // layout_item_detail_data.
        detailDataAdapter = DetailDataAdapter(this)
        binding.listDetailBmi.adapter = detailDataAdapter

        val divider = DividerDecoration(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_detail_data_divider)
        )
        binding.listDetailBmi.addItemDecoration(divider)

        val border = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val labelColor = ContextCompat.getColor(requireContext(), R.color.gray_4)
        val gridColor = ContextCompat.getColor(requireContext(), R.color.gray_5)

        binding.lineChartDetailBmi.let {
            // Touch is turned off, so the chart only displays data; no tap or drag selection is
            // possible.
            it.setTouchEnabled(false)
            it.description = null
            it.legend.isEnabled = false
            it.extraBottomOffset = 10f
            // Right YAxis
            it.axisRight.isEnabled = false
            // YAxis
            it.axisLeft.let { axisLeft ->
                axisLeft.setDrawAxisLine(false)
                axisLeft.setDrawGridLinesBehindData(true)
                axisLeft.gridColor = gridColor
                axisLeft.disableGridDashedLine()
                axisLeft.axisLineColor = labelColor
                axisLeft.disableAxisLineDashedLine()
                axisLeft.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.notosansjp_regular
                )
                axisLeft.textColor = border
                axisLeft.textSize = 12f
            }
            // XAxis
            it.xAxis.let { axis ->
                axis.setDrawGridLines(false)
                axis.setDrawLimitLinesBehindData(true)
                axis.position = XAxis.XAxisPosition.BOTTOM
                axis.axisLineColor = labelColor
                axis.disableAxisLineDashedLine()
                axis.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.notosansjp_regular
                )
                axis.textColor = border
                // Together with granularity 1, each record takes one whole-number x slot. The
                // empty slot at -1 gives left padding before index 0.
                axis.axisMinimum = -1f
                axis.setGranularity(1f)
            }
        }

        // Shown until LoadingFlowCollector sees a state that is not loading.
        binding.viewLoading.visibility = View.VISIBLE

        // Request data.
        loadChartData(binding.tabBarDetailBmi.selectedTabPosition)
        requestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Keeps a queued onFinish from reloading after the view has been torn down.
        countDownTimer.cancel()

        binding.toolbarDetailBmiTitle.setNavigationOnClickListener(null)
        binding.tabBarDetailBmi.clearOnTabSelectedListeners()
    }

    override fun onPause() {
        super.onPause()
        // A reload waiting while paused is stopped here and started again in onResume. onResume
        // also requests again if a load is still flagged.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (reloadPending) {
            countDownTimer.start()
        }
        // If the shown period reaches today or later, its end is moved forward to the current
        // time, keeping the start, group size, zone and period type. A period whose end date is
        // before today is left unchanged.
        val timeState = detailViewModel.chartState.value

        val endDate = try {
            LocalDateTime.ofInstant(Instant.ofEpochSecond(timeState.endTime), ZoneId.systemDefault())
        } catch (e: Exception) {
            null
        }?.toLocalDate()

        // A null endDate (conversion failed) skips the update.
        if (endDate != null && !endDate.isBefore(LocalDate.now())) {
            detailViewModel.updateFilter(
                timeState.groupSize,
                timeState.startTime,
                DateTimeUtils.toEpochSecond2(LocalDateTime.now()),
                timeState.timezone,
                timeState.timePeriodType
            )
        }

        // If a reload is still pending, the restarted timer will request data. Otherwise a load
        // left unfinished (isLoading still true) is requested again.
        if (!reloadPending && detailViewModel.bmiState.value.isLoading) {
            requestData()
        }
    }

    /**
     * Each collector gets its own coroutine, so a flow that keeps emitting does not block the
     * others from being collected.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            mainViewModel.mainAdvertisementState.collect(BannerFlowCollector())
        }

        scope.launch {
            detailViewModel.bmiState.collect(LoadingFlowCollector())
        }

        scope.launch {
            detailViewModel.chartState.collect(DateLabelFlowCollector())
        }

        scope.launch {
            detailViewModel.filterState.collect(ChartFlowCollector())
        }
    }

    /**
     * Sets a filter for the period that ends just before from, or ends now when from is null. The
     * tab position chooses the length, group size and period type; positions other than 0 to 3
     * leave the filter unchanged.
     */
    private fun loadChartData(selectedTabPosition: Int, from: LocalDateTime? = null) {
        // The day before from, at the last instant of that day. For example, a from of Wednesday
        // 00:00 gives Tuesday 23:59:59.999999999.
        val endDateTime = from?.minusDays(1)?.with(LocalTime.MAX) ?: LocalDateTime.now()

        when (selectedTabPosition) {
            0 -> {
                // Seven days with seven groups: from the Tuesday end above, the start is the
                // previous Wednesday 00:00.
                val startDateTime = endDateTime.minusDays(6).with(LocalTime.MIN)
                detailViewModel.updateFilter(
                    7,
                    DateRangeUtils.startEpochSecond(
                        startDateTime,
                        endDateTime
                    ),
                    DateTimeUtils.toEpochSecond2(endDateTime),
                    DateTimeUtils.getZoneOffsetId(),
                    "day"
                )
            }
            1 -> {
                // Thirty-one days: the end day plus the 30 days before it, one group per day.
                val startDateTime = endDateTime.minusDays(30).with(LocalTime.MIN)
                detailViewModel.updateFilter(
                    31,
                    DateRangeUtils.startEpochSecond(
                        startDateTime,
                        endDateTime
                    ),
                    DateTimeUtils.toEpochSecond2(endDateTime),
                    DateTimeUtils.getZoneOffsetId(),
                    "day"
                )
            }
            // Twenty-six weeks less one day gives a 182-day range ending on the end day, grouped
            // into 26 weekly buckets.
            2 -> {
                // 半年
                val startDateTime = endDateTime.minusWeeks(26).plusDays(1).with(LocalTime.MIN)
                detailViewModel.updateFilter(
                    26,
                    DateRangeUtils.startEpochSecond(
                        startDateTime,
                        endDateTime
                    ),
                    DateTimeUtils.toEpochSecond2(endDateTime),
                    DateTimeUtils.getZoneOffsetId(),
                    "week"
                )
            }
            // Starts on the first day of the month eleven months before the end's month, so the
            // range covers 12 calendar months including the end's partial month.
            3 -> {
                // 1年
                val startDateTime = endDateTime.minusMonths(11).withDayOfMonth(1).with(
                    LocalTime.MIN
                )
                detailViewModel.updateFilter(
                    12,
                    DateRangeUtils.startEpochSecond(
                        startDateTime,
                        endDateTime
                    ),
                    DateTimeUtils.toEpochSecond2(endDateTime),
                    DateTimeUtils.getZoneOffsetId(),
                    "month"
                )
            }
        }
    }

    /**
     * Sends the range currently in chartState to the view model. Callers must set the filter
     * before this call, because it reads chartState.value at call time.
     */
    private fun requestData() {
        val timeState = detailViewModel.chartState.value
        // The start time is never earlier than 1970-01-01.
        val minTime = DateTimeUtils.toEpochSecond2(LocalDate.of(1970, 1, 1).atStartOfDay())
        // Only the start is clamped; the end, zone, group size and period type are passed as they
        // are.
        detailViewModel.requestData(
            if (timeState.startTime < minTime) minTime else timeState.startTime,
            timeState.endTime,
            timeState.timezone,
            timeState.groupSize,
            timeState.timePeriodType
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Not Used.
    }

    /**
     * Every tab selection starts the 500 ms countdown instead of loading at once. The error is
     * cleared right away, so the old message does not stay visible during the wait.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Cancel count down if it is data loading.
        if (detailViewModel.bmiState.value.isLoading) {
            countDownTimer.cancel()
        }
        // Clear error
        detailViewModel.clearError()
        // Start count down.
        reloadPending = true
        countDownTimer.start()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Not Used.
    }

    /**
     * Opens the daily detail screen when a HealthRecord row is tapped; other views or value types
     * do nothing.
     */
    override fun bind(view: View, value: Any?) {
        when (view.id) {
            R.id.layout_item_detail_data -> {
                if (value is HealthRecord) {
                    // The range passed on starts at the shown period's start and ends at the
                    // tapped record's own start time.
                    val startDate = detailViewModel.chartState.value.startTime
                    val endDate = value.startTime
                    val fragment = DailyDetailBMIFragment()
                    fragment.arguments = bundleOf(
                        "KEY_START_TIME" to startDate,
                        "KEY_END_TIME" to endDate
                    )
                    childFragmentManager.addFragment(
                        R.id.container_detail_bmi,
                        fragment,
                        "DailyDetailBMIFragment",
                        FragmentTransitionLambda
                    )
                }
            }
        }
    }

    /**
     * Handles the help button, the two period buttons and the banner; other view ids are ignored.
     */
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_show_about_bmi_dialog -> {
                val dialog = HelpDialogFragment.newInstance(
                    getString(R.string.about_bmi),
                    getString(R.string.about_bmi_description),
                    links = listOf(
                        HelpDialogFragment.Param(
                            getString(R.string.about_bmi_faq),
                            "https://faq.example/bmi/"
                        )
                    )
                )
                dialog.show(
                    childFragmentManager,
                    "DashboardHelpDialogFragment"
                )
            }

            // Steps back by one period: the current start becomes from, so loadChartData ends the
            // new period on the day before it. If the conversion throws, from is null and the
            // period ending now is loaded instead.
            R.id.button_detail_bmi_previous_time_period -> {
                detailViewModel.clearError()

                val currentTimeState = detailViewModel.chartState.value
                val from = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(currentTimeState.startTime),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }
                loadChartData(binding.tabBarDetailBmi.selectedTabPosition, from)
                requestData()
            }

            // Steps forward one period, starting the day after the current end.
            R.id.button_detail_bmi_next_time_period -> {
                // Clear error
                detailViewModel.clearError()

                val currentTimeState = detailViewModel.chartState.value

                val timeFrom = DateTimeUtils.fromEpochSecond(currentTimeState.endTime)
                val selectedTab = binding.tabBarDetailBmi.selectedTabPosition

                // Starts at 00:00 of the day after the current end. If the end cannot be
                // converted, it starts at the current time.
                val from = timeFrom?.plusDays(1)?.with(LocalTime.MIN) ?: LocalDateTime.now()
                val limit = LocalDateTime.now()
                var to: LocalDateTime? = null
                var gs = 0
                var tpt = ""
                when (selectedTab) {
                    0 -> {
                        to = from.plusDays(6).with(LocalTime.MAX)
                        gs = 7
                        tpt = "day"
                    }
                    1 -> {
                        to = from.plusDays(30).with(LocalTime.MAX)
                        gs = 31
                        tpt = "day"
                    }
                    // 26 weeks less one day, so the new range is 182 days, the same length as in
                    // loadChartData.
                    2 -> {
                        to = from.plusWeeks(26).minusDays(1).with(LocalTime.MAX)
                        gs = 26
                        tpt = "week"
                    }
                    // From the first day of a month, this ends on the last day of the 12th month.
                    // For example, a from of the 1st of month M ends on the last day of month
                    // M+11.
                    3 -> {
                        to = from.plusMonths(12).withDayOfMonth(1).minusDays(1).with(
                            LocalTime.MAX
                        )
                        gs = 12
                        tpt = "month"
                    }
                }

                // A period that would extend past the current time is replaced by the latest
                // period ending now, so the forward step never shows future days. For a tab
                // position outside 0 to 3, to stays null and the filter is not changed.
                if (to != null && to.isAfter(limit)) {
                    loadChartData(selectedTab)
                } else if (to != null) {
                    detailViewModel.updateFilter(
                        gs,
                        DateRangeUtils.startEpochSecond(
                            from,
                            to
                        ),
                        DateTimeUtils.toEpochSecond2(to),
                        DateTimeUtils.getZoneOffsetId(),
                        tpt
                    )
                }

                // Called on every path, including when the filter was left unchanged.
                requestData()
            }

            R.id.image_evneren_banner -> {
                // The click is reported before the banner's link opens.
                mainViewModel.sendClickEvent()
                // Nothing opens if the current state has no banner; the click event has already
                // been sent.
                val evnerenBanner = mainViewModel.mainAdvertisementState.value.evnerenBanner
                evnerenBanner?.let {
                    context?.openUrl(it.url)
                }
            }
        }
    }

    /**
     * Builds a solid gray horizontal or vertical reference line at the given value with an empty
     * label and a 0.5 width.
     */
    fun createLimitLine(size: Float): LimitLine {
        val limitLine = LimitLine(
            size,
            ""
        ).apply {
            disableDashedLine()
            lineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
            setLineWidth(0.5f)
        }

        return limitLine
    }

    /**
     * Shows the banner only when its image URL is not empty. A later state without an image does
     * not hide a banner that is already showing.
     */
    private inner class BannerFlowCollector : FlowCollector<MainAdvertisementState> {
        override suspend fun emit(value: MainAdvertisementState) {
            // Set data to Evneren Banner.
            if (value.evnerenBanner?.imageUrl?.isNotEmpty() == true) {
                adapters.BindingAdapters.loadImage(
                    binding.imageEvnerenBanner as ImageView,
                    value.evnerenBanner.imageUrl
                )
                binding.imageEvnerenBanner.visibility = View.VISIBLE
            }
        }
    }

    private inner class LoadingFlowCollector : FlowCollector<DetailBMIViewState> {
        override suspend fun emit(value: DetailBMIViewState) {
            setLoading(value)
        }

        private suspend fun setLoading(state: DetailBMIViewState) {
            if (!state.isLoading) {
                // Wait 300 milliseconds.
                delay(300)
            }
            // The loading view is shown at once, but hidden only after the 300 ms wait. During
            // that wait this collector does not process the next state.
            binding.viewLoading.visibility = when (state.isLoading) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    /**
     * Redraws the chart and the list for each data state, and scrolls the page back to the top
     * first.
     */
    private inner class ChartFlowCollector : FlowCollector<DetailBMIDataState> {
        override suspend fun emit(value: DetailBMIDataState) {
            // Scroll scrollView to top.
            binding.nestedScrollDetailBmi.let {
                it.scrollTo(0, 0)
            }

            // The chart uses a sorted copy, while the list further down receives value.dataSets in
            // its original order.
            if (value.dataSets.isNotEmpty()) {
                // Sort list.
                val data = value.dataSets.sortedWith(ItemComparator<HealthRecord>())

                // Create data set
                val values = mutableListOf<Entry>()
                // Stay null when no record has a BMI field, and the axis factory then receives 0
                // for both.
                var mValueMin: Float? = null
                var mValueMax: Float? = null
                var todayIndex: Int? = null

                // The x value is the record's index in the sorted list. A record without a BMI
                // point leaves a gap at its slot instead of moving later points left.
                data.forEachIndexed { index, item ->
                    val dp = item.getLatestPoint()
                    // Only each record's latest point is plotted, so a group with several readings
                    // shows one value.
                    if (dp != null && dp.hasField("FIELD_BMI")) {
                        val raw = DataPointViewDataModel.getFloatField(dp, "FIELD_BMI")

                        if (mValueMin == null || mValueMin!! > raw)
                            mValueMin = raw

                        if (mValueMax == null || mValueMax!! < raw)
                            mValueMax = raw

                        values.add(
                            Entry(index.toFloat(), raw)
                        )
                    }

                    // For a background highlight
                    val endDate = if (binding.tabBarDetailBmi.selectedTabPosition == 0 && index == data.size - 1) {
                        try {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(data[index].startTime),
                                ZoneId.systemDefault()
                            )
                        } catch (e: Exception) {
                            null
                        }?.toLocalDate()
                    } else {
                        null
                    }
                    // Only on the first tab, and only the last record, can mark today: it does so
                    // when its start date is the current local date.
                    if (endDate != null && endDate.isEqual(LocalDate.now())) {
                        todayIndex = index
                    }
                }

                // Fixes the axis floor target at 0 with no ceiling target, so the range comes from
                // the smallest and largest plotted BMI.
                val config = AxisLeftConfigFactory.create(
                    mValueMin ?: 0f,
                    mValueMax ?: 0f,
                    targetMin = 0,
                    targetMax = null
                )
                val lineColor = ContextCompat.getColor(requireContext(), R.color.purple)

                val dataSet = LineDataSet(values).apply {
                    setDrawValues(false)
                    setDrawCircleHole(false)
                    setCircleColor(lineColor)
                    setColor(lineColor)
                    disableDashedLine()
                }

                val lineData = LineData(dataSet)

                binding.lineChartDetailBmi.apply {
                    // YAxis
                    axisLeft.also {
                        it.axisMinimum = config.axisMinimum
                        it.axisMaximum = config.axisMaximum
                        it.setLabelCount(config.labelCount, config.isForceLabelCount)
                    }
                    // XAxis
                    (xAxis as CustomXAxis).apply {
                        // With axisMinimum set to -1 in initViews, tabs 0 and 3 span -1 to size;
                        // the others get one more empty slot on the right. For example, 7 records
                        // on tab 0 span -1 to 7.
                        axisMaximum = when (binding.tabBarDetailBmi.selectedTabPosition) {
                            0, 3 -> data.size.toFloat()
                            else -> data.size + 1f
                        }
                        setTextSize(
                            when (binding.tabBarDetailBmi.selectedTabPosition) {
                                0 -> 12f
                                else -> 10f
                            }
                        )
                        // One label per record is requested, but the count is not forced.
                        setLabelCount(data.size, false)

                        // For hightlight today
                        todayIndex?.let {
                            // Draws a current-day marker at today's index; otherwise any previous
                            // marker is turned off, so it does not stay on after the data changes.
                            showCurrentLine(it.toFloat())
                            currentLineTextColor = lineColor
                        } ?: run {
                            isShowCurrentLine = false
                        }

                        // Any limit lines from the previous state are cleared before the formatter
                        // is replaced.
                        removeAllLimitLines()

                        valueFormatter = DateAxisFormatter(data, this@DetailBmiFragment, this)
                    }

                    // Set data of chart.
                    setData(lineData)

                    // Tells the chart its data changed.
                    notifyDataSetChanged()
                }
            } else {
                // Reset data.
                val config = AxisLeftConfigFactory.create(
                    0f,
                    0f,
                    targetMin = null,
                    targetMax = null
                )

                // With no records, the Y axis is rebuilt from a zero range and the chart gets an
                // empty LineData. The x axis settings from the last non-empty state are kept.
                binding.lineChartDetailBmi.also {
                    // YAxis
                    it.axisLeft.also { yAxis ->
                        yAxis.axisMinimum = config.axisMinimum
                        yAxis.axisMaximum = config.axisMaximum
                        yAxis.setLabelCount(config.labelCount, config.isForceLabelCount)
                    }
                    // Set data.
                    it.data = LineData()
                    // Refresh chart.
                    it.invalidate()
                }
            }

            // The list is updated on both paths, so an empty state also empties the list.
            detailDataAdapter.submitList(value.dataSets)
        }
    }

    /**
     * Turns the time state into the period label and enables or disables the period buttons.
     */
    private inner class DateLabelFlowCollector : FlowCollector<DetailBMITimeState> {
        override suspend fun emit(value: DetailBMITimeState) {
            val startDate = DateTimeUtils.fromEpochSecond(value.startTime)
            val endDate = DateTimeUtils.fromEpochSecond(value.endTime)

            // The lower bound comes from DateTimeUtils.epochDateTime, and the upper bound is
            // today's local date.
            val limitDate = DateTimeUtils.epochDateTime().toLocalDate()
            val limitDate2 = LocalDate.now()
            // A start on or before the lower bound is shown as that bound, and an end on or after
            // today is shown as today. A null start or end stays null.
            val mStartDate = if (startDate != null && !startDate.toLocalDate().isAfter(limitDate)) limitDate else startDate?.toLocalDate()
            val mEndDate = if (endDate != null && !endDate.toLocalDate().isBefore(limitDate2)) limitDate2 else endDate?.toLocalDate()

            // Previous is enabled only while the start is after the lower bound. Next is enabled
            // only while the end is before today, so it turns off once the period reaches today.
            binding.buttonDetailBmiPreviousTimePeriod.isEnabled = mStartDate != null && mStartDate.isAfter(limitDate)
            binding.buttonDetailBmiNextTimePeriod.isEnabled = mEndDate != null && mEndDate.isBefore(limitDate2)

            binding.textDetailBmiTimePeriod.run {
                // Day and week periods show the start with its year and the end as month and day.
                // Month periods show year and month on both sides. Missing dates become empty
                // strings, and any other period type gives an empty label.
                text = when (value.timePeriodType) {
                    "day",
                    "week" -> {
                        val from = mStartDate?.let { DateTimeUtils.formatDate(it, "yyyy/M/d") } ?: ""
                        val to = mEndDate?.let { DateTimeUtils.formatDate(it, "M/d") } ?: ""
                        getString(R.string.select_time_period, from, to)
                    }
                    "month" -> {
                        val from = mStartDate?.let { DateTimeUtils.formatDate(it, "yyyy/M") } ?: ""
                        val to = mEndDate?.let { DateTimeUtils.formatDate(it, "yyyy/M") } ?: ""
                        getString(R.string.time_period, from, to)
                    }
                    else -> ""
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in initViews; ChartFlowCollector's submitList depends on that having run first.
     */
    private lateinit var detailDataAdapter: DetailDataAdapter
}
