/*
 * Shows one activity-duration metric as a bar chart, a period label and a detail list, for a date
 * window picked by tab and by previous or next buttons. Tab and button handlers compute a start,
 * end, group size and period unit, store them with updateTimePeriod, then call loadChartData,
 * which turns the stored window into epoch seconds and asks the view model to load. The collectors
 * in collectData redraw the label, buttons, loading overlay and chart from the resulting state
 * flows. Tab changes go through a 500 ms timer, and the pending flag survives pause so onResume
 * can restart the timer.
 */
package ui

import app.dialog.BaseFragment2
import android.os.CountDownTimer
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarData
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.click.ViewBindListener
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.tabs.TabLayout
import app.databinding.DetailActivityDurationBinding
import decoration.DividerDecoration
import app.detaildata.ui.DetailDataAdapter
import app.data.health.DataPointViewDataModel
import app.data.health.HealthRecord
import app.fragment.vm.PriorityComparator
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail.DetailActivityDurationViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.media.DateTimeUtils.epochDateTime
import app.media.DateTimeUtils.formatDate
import app.media.openUrl
import app.media.DateTimeUtils.toEpochSecond2
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

class DetailActivityDurationFragment : BaseFragment2<DetailActivityDurationViewModel, DetailActivityDurationBinding>(), TabLayout.OnTabSelectedListener, ViewBindListener {
    private lateinit var detailDataAdapter: DetailDataAdapter

    /**
     * Scoped to this fragment and returned by getViewModel; mainViewModel below is shared with the
     * host activity and supplies the banner.
     */
    private val detailActivityDurationViewModel: DetailActivityDurationViewModel by viewModels()

    override fun getViewModel(): DetailActivityDurationViewModel = detailActivityDurationViewModel
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_detail_activity_duration

    /**
     * Builds a solid 0.5-width gray limit line with an empty label at the given y value.
     */
    fun createLimitLine(value: Float): LimitLine {
        val limitLine = LimitLine(value, "")
        limitLine.disableDashedLine()
        limitLine.lineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
        limitLine.setLineWidth(0.5f)
        return limitLine
    }

    /**
     * Hands the fragment's view model to the layout binding; the state flows themselves are
     * collected in collectData.
     */
    override fun setupObservers() {
        binding.setViewModel(detailActivityDurationViewModel)
    }

    override fun initViews() {
        setClickListeners(binding.imageEvnerenBanner,
            binding.buttonDetailActivityDurationNextPeriodTime,
            binding.buttonDetailActivityDurationPreviousPeriodTime
        )

        // Tied to viewLifecycleOwner, so the back callback is removed with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener(BackButtonClickListener(this))
        binding.tabLayout.addOnTabSelectedListener(this)

        detailDataAdapter = DetailDataAdapter(this)
        binding.recyclerView.adapter = detailDataAdapter
        val decorationItem = DividerDecoration(
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_detail_data_divider)
        )
        binding.recyclerView.addItemDecoration(decorationItem)

        val gray2 = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val gray3 = ContextCompat.getColor(requireContext(), R.color.gray_3)
        val gray5 = ContextCompat.getColor(requireContext(), R.color.gray_5)

        // Touch, legend, description and right axis are off, and the left axis starts at 0–100;
        // the chartState collector replaces both axis ranges once data arrives.
        binding.barChart.apply {
            setTouchEnabled(false)
            description = null
            legend.isEnabled = false
            extraBottomOffset = 10f
            axisRight.isEnabled = false
            axisLeft.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                setDrawGridLines(true)
                setAxisMinimum(0f)
                setAxisMaximum(100f)
                axisLineColor = gray3
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = gray2
                setTextSize(11f)
                gridColor = gray5
            }
            (xAxis as CustomXAxis).apply {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(false)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = gray3
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = gray2
                setTextSize(12f)
            }
        }

        // The overlay shows at once; the durationState collector hides it once loading finishes.
        binding.viewLoading.isVisible = true
        // A null start makes updatePeriod build a window ending now for the initially selected
        // tab, so the first load covers the latest period.
        updatePeriod(binding.tabLayout.selectedTabPosition, null)
        loadChartData()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            mainViewModel.mainAdvertisementState.collect { uiState ->
                val banner = uiState.evnerenBanner
                // The banner is only shown when it has a non-empty image URL; nothing here hides
                // it again.
                if (banner != null && banner.imageUrl.isNotEmpty()) {
                    adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, banner.imageUrl)
                    binding.imageEvnerenBanner.isVisible = true
                }
            }
        }
        scope.launch {
            detailActivityDurationViewModel.durationState.collect { durationState ->
                if (!durationState.isLoading) {
                    // Hiding is delayed by 300 ms while showing is immediate, so a short load
                    // still shows the overlay briefly.
                    delay(300)
                }
                binding.viewLoading.isVisible = durationState.isLoading
            }
        }
        scope.launch {
            detailActivityDurationViewModel.filterState.collect { filterState ->
                val startTime = filterState.startTime
                val minimumDate = epochDateTime().toLocalDate()
                val today = LocalDate.now()
                // The displayed period is clamped to the earliest selectable date and to today
                val startDate = if (startTime != null && minimumDate != null && !startTime.toLocalDate().isAfter(minimumDate)) {
                    minimumDate
                } else {
                    startTime?.toLocalDate()
                }
                val endTime = filterState.endTime
                val endDate = if (endTime != null && !endTime.toLocalDate().isBefore(today)) {
                    today
                } else {
                    endTime?.toLocalDate()
                }
                // Previous is enabled only while the shown start is strictly after the minimum
                // date, and next only while the shown end is before today, so neither button can
                // move past those limits.
                binding.buttonDetailActivityDurationPreviousPeriodTime.isEnabled =
                    startDate != null && minimumDate != null && startDate.isAfter(minimumDate)
                binding.buttonDetailActivityDurationNextPeriodTime.isEnabled = endDate != null && endDate.isBefore(today)
                // Day and week periods show a full start date and a month/day end, while month
                // periods show year/month at both ends; any other unit leaves the label empty.
                binding.periodText.text = when (filterState.timePeriodType) {
                    "day", "week" -> getString(
                        R.string.select_time_period,
                        startDate?.let { formatDate(it, "yyyy/M/d") } ?: "",
                        endDate?.let { formatDate(it, "M/d") } ?: ""
                    )

                    "month" -> getString(
                        R.string.time_period,
                        startDate?.let { formatDate(it, "yyyy/M") } ?: "",
                        endDate?.let { formatDate(it, "yyyy/M") } ?: ""
                    )

                    else -> ""
                }
            }
        }
        scope.launch {
            detailActivityDurationViewModel.chartState.collect { chartState ->
                binding.scrollView.scrollTo(0, 0)
                // Bars are drawn from the reversed list, but the detail list below gets
                // chartState.dataSets in its received order.
                val dataSets = chartState.dataSets.reversed()
                if (dataSets.isNotEmpty()) {
                    var isTodayInChart = false
                    // This priority-sorted copy only feeds DateAxisValueFormatter; bar order still
                    // follows the reversed list.
                    val healthRecords = dataSets.sortedWith(PriorityComparator<HealthRecord>())
                    val orange = ContextCompat.getColor(requireContext(), R.color.orange)
                    val barEntries = mutableListOf<BarEntry>()
                    var maxValue = 0f
                    dataSets.forEachIndexed { index, healthRecord ->
                        val value = DataPointViewDataModel.getFloatField(healthRecord.getAggregatePoint(), "FIELD_SUM")
                        // A start time that cannot be converted counts as not today rather than
                        // failing the whole chart.
                        val startDateTime = try {
                            LocalDateTime.ofInstant(Instant.ofEpochSecond(healthRecord.startTime), ZoneId.systemDefault())
                        } catch (e: Exception) {
                            null
                        }
                        val isToday = startDateTime?.toLocalDate()?.isEqual(LocalDate.now()) ?: false
                        // The current-day line is only drawn on tab 0.
                        if (isToday && binding.tabLayout.selectedTabPosition == 0) {
                            isTodayInChart = true
                        }
                        if (value > maxValue) maxValue = value
                        barEntries.add(BarEntry(index.toFloat(), value))
                    }

                    val dataSet = BarDataSet(barEntries).apply {
                        setDrawValues(false)
                        colors = barEntries.map { orange }
                    }
                    val barData = BarData(dataSet).apply {
                        barWidth = 0.4f
                    }
                    // The step is 50 when every bar is zero, with maxValue raised to 50 so the
                    // axis still has height; otherwise the step is 60.
                    val maximum = if (maxValue == 0f) {
                        maxValue = 50f
                        50
                    } else {
                        60
                    }
                    // Round the axis maximum up to the next multiple of the step
                    val num1 = if (maxValue < 0f) 0f else maxValue
                    // Integer division then plus one always rounds up a full step, even on an
                    // exact multiple: a peak of 125 gives (2 + 1) × 60 = 180, a peak of 120 also
                    // gives 180, and an all-zero chart gives (1 + 1) × 50 = 100.
                    val num2 = if (num1 >= 0f) {
                        try {
                            (num1.toInt() / maximum + 1) * maximum
                        } catch (e: Exception) {
                            0
                        }
                    } else {
                        (num1 - num1 % maximum).toInt()
                    }
                    binding.barChart.apply {
                        axisLeft.apply {
                            setAxisMinimum(0f)
                            setAxisMaximum(num2.toFloat())
                            // Five forced labels split the 0..num2 range evenly, so a 180 maximum
                            // gets ticks every 45.
                            setLabelCount(5, true)
                            valueFormatter = CommaValueFormatter(binding.barChart)
                        }
                        (xAxis as CustomXAxis).apply {
                            // Starting at -1 leaves a margin before bar 0; tabs 1 and 2 get one
                            // extra slot of margin on the right, tabs 0 and 3 none.
                            setAxisMinimum(-1f)
                            setAxisMaximum(
                                if (binding.tabLayout.selectedTabPosition != 0 && binding.tabLayout.selectedTabPosition != 3) {
                                    dataSets.size + 1f
                                } else {
                                    dataSets.size.toFloat()
                                }
                            )
                            setTextSize(if (binding.tabLayout.selectedTabPosition == 0) 12f else 10f)
                            setLabelCount(dataSets.size, false)
                            if (isTodayInChart) {
                                // The line sits on the last bar, index size - 1, which belongs to
                                // the newest record after the reverse.
                                showCurrentLine(dataSets.size - 1f)
                                currentLineTextColor = orange
                            } else {
                                isShowCurrentLine = false
                            }
                            // Old limit lines are cleared on each redraw so they do not pile up.
                            removeAllLimitLines()
                            valueFormatter = DateAxisValueFormatter(dataSets, this@DetailActivityDurationFragment, healthRecords, this)
                        }
                        data = barData
                        notifyDataSetChanged()
                    }
                }
                // Runs even when dataSets is empty, so the list empties while the chart keeps its
                // last drawing.
                detailDataAdapter.submitList(chartState.dataSets)
            }
        }
    }

    /**
     * Nothing is loaded unless both ends of the window are set.
     */
    private fun loadChartData() {
        detailActivityDurationViewModel.filterState.value.let { timeState ->
            val startTime = timeState.startTime
            val endTime = timeState.endTime
            if (startTime != null && endTime != null) {
                detailActivityDurationViewModel.load(
                    toEpochSecond2(if (startTime.toLocalDate().isAfter(epochDateTime().toLocalDate())) startTime else epochDateTime()),
                    toEpochSecond2(endTime.plusDays(1).with(LocalTime.MIN)),
                    toEpochSecond2(endTime.with(LocalTime.MAX)),
                    timeState.groupSize,
                    timeState.timePeriodType
                )
            }
        }
    }

    /**
     * Set when a tab is picked and cleared only in the timer's onFinish, so a switch cut off by
     * onPause is remembered for onResume.
     */
    private var tabSwitchPending = false

    /**
     * Waits 500 ms after the last tab pick before reloading; ticks are ignored.
     */
    private val tabSwitchTimer = object : CountDownTimer(500, 100) {
        override fun onFinish() {
            tabSwitchPending = false
            // Reads binding, which is why the timer is cancelled in onPause and onDestroyView.
            updatePeriod(binding.tabLayout.selectedTabPosition, null)
            loadChartData()
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_detail_activity_duration_next_period_time -> {
                detailActivityDurationViewModel.clearError()
                val selectedTabPosition = binding.tabLayout.selectedTabPosition
                // The next window starts at midnight after the current end, or now if no end is
                // stored.
                val startTime = detailActivityDurationViewModel.filterState.value.endTime?.plusDays(1)?.with(LocalTime.MIN) ?: LocalDateTime.now()
                val currentTime = LocalDateTime.now()
                // For example, on tab 0 with the window ending on day 10, the next one runs from
                // day 11 at midnight to the end of day 17; tab 3 ends on the last day of the month
                // before the one twelve months after the start.
                val endTime = when (selectedTabPosition) {
                    0 -> startTime.plusDays(6).with(LocalTime.MAX)
                    1 -> startTime.plusDays(30).with(LocalTime.MAX)
                    2 -> startTime.plusWeeks(26).minusDays(1).with(LocalTime.MAX)
                    3 -> startTime.plusMonths(12).withDayOfMonth(1).minusDays(1).with(LocalTime.MAX)
                    else -> null
                }
                endTime?.also {
                    // A window that would reach past now is replaced by the latest window ending
                    // now, so the chart never shows future days.
                    if (endTime.isAfter(currentTime)) {
                        updatePeriod(selectedTabPosition, null)
                    } else {
                        val (size, period) = when (selectedTabPosition) {
                            0 -> 7 to "day"
                            1 -> 31 to "day"
                            2 -> 26 to "week"
                            else -> 12 to "month"
                        }
                        detailActivityDurationViewModel.updateTimePeriod(startTime, endTime, size, period)
                    }
                }
                // Runs on both branches, since each one stores a new window first.
                loadChartData()
            }

            R.id.button_detail_activity_duration_previous_period_time -> {
                detailActivityDurationViewModel.clearError()
                val selectedTabPosition = binding.tabLayout.selectedTabPosition
                val startTime = detailActivityDurationViewModel.filterState.value.startTime
                // Passing the current start makes updatePeriod end the new window just before it,
                // so windows line up with no gap or overlap.
                updatePeriod(selectedTabPosition, startTime)
                loadChartData()
            }

            R.id.image_evneren_banner -> {
                mainViewModel.sendClickEvent()
                val banner = mainViewModel.mainAdvertisementState.value.evnerenBanner
                if (banner != null) {
                    context?.let { context ->
                        context.openUrl(banner.url)
                    }
                }
            }
        }
    }

    private fun updatePeriod(selectedTabPosition: Int, startTime: LocalDateTime?) {
        // With a start given, the window ends at the last instant of the day before it; otherwise
        // it ends now.
        val baseTime = startTime?.minusDays(1)?.with(LocalTime.MAX) ?: LocalDateTime.now()
        val start: LocalDateTime
        val groupSize: Int
        var period = "day"
        when (selectedTabPosition) {
            0 -> {
                // Tab 0 covers 7 days, tab 1 covers 31 days, tab 2 covers 26 weeks and tab 3
                // covers 12 calendar months.
                start = baseTime.minusDays(6).with(LocalTime.MIN)
                groupSize = 7
            }

            1 -> {
                start = baseTime.minusDays(30).with(LocalTime.MIN)
                groupSize = 31
            }

            2 -> {
                start = baseTime.minusWeeks(26).plusDays(1).with(LocalTime.MIN)
                groupSize = 26
                period = "week"
            }

            3 -> {
                // For example, if baseTime falls on the 15th of a month, the start is the 1st of
                // the month eleven months earlier, which gives twelve months including the current
                // partial one.
                start = baseTime.minusMonths(11).withDayOfMonth(1).with(LocalTime.MIN)
                groupSize = 12
                period = "month"
            }

            else -> return
        }

        detailActivityDurationViewModel.updateTimePeriod(start, baseTime, groupSize, period)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The timer is cancelled first while a load is running, then restarted below in every
        // case.
        if (detailActivityDurationViewModel.durationState.value.isLoading) {
            tabSwitchTimer.cancel()
        }
        detailActivityDurationViewModel.clearError()
        tabSwitchPending = true
        tabSwitchTimer.start()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun bind(view: View, item: Any?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending onFinish from reading binding after the view is gone.
        tabSwitchTimer.cancel()
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun onPause() {
        super.onPause()
        tabSwitchTimer.cancel()
    }

    override fun onResume() {
        val filterState = detailActivityDurationViewModel.filterState.value
        // If the stored window reaches today, its end moves up to now so data recorded while
        // paused is included; past windows are left as they are.
        if (filterState.endTime != null && !filterState.endTime.toLocalDate().isBefore(LocalDate.now())) {
            detailActivityDurationViewModel.updateTimePeriod(
                filterState.startTime,
                LocalDateTime.now(),
                filterState.groupSize,
                filterState.timePeriodType
            )
        }
        // The window is updated before super.onResume.
        super.onResume()
        // A tab switch cut off by onPause restarts its full 500 ms wait; otherwise a load still
        // marked as running is issued again.
        if (tabSwitchPending) {
            tabSwitchTimer.start()
        } else if (detailActivityDurationViewModel.durationState.value.isLoading) {
            loadChartData()
        }
    }
}
