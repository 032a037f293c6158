/*
 * Shows the user's calories-expended history from Google Fit as a bar chart, a per-day list and
 * three summary figures, over a range picked by four tabs and paged with previous and next
 * buttons. The current range lives in tempStartDate and endDate, which updateDateLabel sets
 * through DateTimeUtils.getPeriodLabel. fetchFitnessData reads that range from the History API and
 * passes the response to TaskResultHandler, and renderChart wraps values in ActiveEnergyParams and
 * launches a tab-specific collector on the view model. collectData watches the view model's
 * activeEnergyState to redraw the screen, and the main view model's advertisement state for the
 * banner. initViews must set the range before the first fetch, because tempStartDate is read
 * without a check.
 */
package app.brimeria

import app.dialog.BaseFragment2
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarData
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import analytics.TaskResultHandler
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.databinding.ChartDetailBinding
import decoration.DividerDecoration
import app.media.DateTimeUtils
import app.media.Granularity
import app.media.ScheduleMode
import app.media.openUrl
import app.viewdata.ActiveEnergyParams
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.tabs.TabLayout
import fitness3.FitnessHelper
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.record.active_energy.ActiveBrimeRiaViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnCompleteListener

/**
 * Serves both as the screen for the base fragment's view model and binding pair and as the click
 * target for the views registered in initViews; their clicks arrive in onSafeClick.
 */
class ActiveBrimeRiaFragment : BaseFragment2<ActiveBrimeRiaViewModel, ChartDetailBinding>(), ViewBindListener {
    
    /**
     * Scoped to this fragment and handed to the base class through getViewModel.
     */
    private val energyViewModel: ActiveBrimeRiaViewModel by viewModels()
    /**
     * Shared with the activity; it supplies banner state and records banner clicks.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Created in initViews and fed in collectData with the details in their original, unreversed
     * order.
     */
    lateinit var activityBrimeRiaByDayAdapter: BrimeRiaAdapter

    /**
     * Debounces tab changes. It is created in initViews and cancelled in onPause and onDestroy, so
     * any access before initViews throws.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Start of the shown range, written only by updateDateRange. Reading it before the first
     * updateDateLabel call with tab 0 to 3 throws UninitializedPropertyAccessException.
     */
    lateinit var tempStartDate: LocalDateTime
    /**
     * Starts at the current moment, so the first label built in initViews is computed around now.
     */
    var endDate: LocalDateTime = LocalDateTime.now()

    lateinit var fitnessHelper: FitnessHelper

    /**
     * Builds a solid gray horizontal limit line at the given value, with an empty label and a
     * width of 0.5.
     */
    fun createBarDataSet(value: Float): LimitLine {
        val entry = LimitLine(value, "")
        entry.disableDashedLine()
        entry.lineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
        entry.setLineWidth(0.5f)
        return entry
    }

    /**
     * Delegates the range maths to DateTimeUtils.getPeriodLabel and returns only the label text.
     * As a side effect it stores start and end in the fields that fetchFitnessData, renderChart
     * and collectData read afterwards.
     */
    fun updateDateRange(
        date: LocalDateTime,
        mode: ScheduleMode,
        granularity: Granularity,
        days: Int,
        format: String,
        labelFormat: String,
        isPrevEnabled: Boolean
    ): String {
        val (start, end, text) = DateTimeUtils.getPeriodLabel(
            date,
            mode,
            granularity,
            days,
            format,
            labelFormat,
            isPrevEnabled
        )

        tempStartDate = start
        endDate = end
        return text
    }

    override fun getViewModel(): ActiveBrimeRiaViewModel {
        return energyViewModel
    }

    /**
     * Resets the screen to the range ending now. Next is disabled because the range already
     * reaches today, a new read starts, and the scroll view returns to the top. It is called by
     * the tab timer and from onResume.
     */
    fun showToday() {
        val today = LocalDateTime.now()

        updateDateLabel(today, ScheduleMode.BEFORE_TIME_PERIOD, true)
        binding.nextButton.isEnabled = false
        binding.previousButton.isEnabled = true


        fetchFitnessData()
        binding.scrollView.scrollTo(0, 0)
    }

    fun updateDateLabel(
        date: LocalDateTime,
        mode: ScheduleMode,
        isPrevEnabled: Boolean
    ) {
        // The tab index picks the window. Tab 0 passes 6 days, tab 1 passes 30 and tab 2 passes
        // 181, all with day labels such as "3/14". Tab 3 passes 11 months with year/month labels.
        // Any other index shows empty text and leaves both range fields unchanged.
        val text = when (binding.tabLayout.selectedTabPosition) {
            0 -> updateDateRange(date, mode, Granularity.DAY, 6, "yyyy/M/d", "M/d", isPrevEnabled)
            1 -> updateDateRange(date, mode, Granularity.DAY, 30, "yyyy/M/d", "M/d", isPrevEnabled)
            2 -> updateDateRange(date, mode, Granularity.DAY, 181, "yyyy/M/d", "M/d", isPrevEnabled)
            3 -> updateDateRange(date, mode, Granularity.MONTH, 11, "yyyy/M", "yyyy/M", isPrevEnabled)
            else -> ""
        }
        binding.footerView.text = text
    }

    fun renderChart(stepData: List<Int>) {
        // The incoming values are reversed before being wrapped with endDate.
        var param = ActiveEnergyParams(
            endDate, stepData.reversed()
        )

        // With no values, for example when permission is missing, one zero is added per day from
        // tempStartDate through endDate inclusive. A start on day 1 and an end on day 7 give seven
        // dates and seven zeros. The loop steps by days even on the month tab.
        if (param.activeEnergy.isEmpty()) {
            var date = tempStartDate
            val end = endDate
            val dates = mutableListOf<LocalDateTime>()
            while (date.isBefore(end) || date.isEqual(end)) {
                dates.add(date)
                date = date.plusDays(1)
            }
            param = ActiveEnergyParams(endDate, List(dates.size) { 0 })
        }
        val viewModel = getViewModel()
        // Tabs 0 and 1 share one collector, while tabs 2 and 3 each have their own. Any other
        // position launches nothing. Each runs in viewModelScope rather than in the view's
        // lifecycle.
        when (binding.tabLayout.selectedTabPosition) {
            0, 1 -> viewModel.viewModelScope.launch { ActiveEnergyCollector(viewModel, param).collect() }
            2 -> viewModel.viewModelScope.launch { ActiveEnergyLoadCollector(viewModel, param).collect() }
            3 -> viewModel.viewModelScope.launch { ActiveEnergyEventCollector(viewModel, param).collect() }
        }
    }

    fun fetchFitnessData() {
        // Reads the lateinit property once, so it throws if it was never assigned.
        val fitnessHelper = fitnessHelper
        // Without permission no read is made, and renderChart(emptyList()) draws a zero-filled
        // chart instead.
        if (fitnessHelper.checkPermissions(requireActivity())) {
            // The range ends at the last instant of endDate's day. When endDate is today, the read
            // stops at the current time instead.
            val end = DateTimeUtils.toEpochSecond2(endDate.with(LocalTime.MAX))
            val endTime = if (endDate.toLocalDate() == LocalDate.now()) {
                DateTimeUtils.toEpochSecond2(LocalDateTime.now())
            } else {
                end
            }
            // The start is converted through the system zone. A range starting at or before the
            // epoch falls back to 1 second, which keeps the request's start positive; otherwise
            // the start of tempStartDate's day is used.
            val startTimeSeconds = tempStartDate.atZone(ZoneId.systemDefault()).toEpochSecond()
            val startTime = if (startTimeSeconds > 0) {
                DateTimeUtils.toEpochSecond2(tempStartDate.with(LocalTime.MIN))
            } else {
                1L
            }

            // Declares read access to calories expended and basal metabolic rate. These options
            // select the signed-in account that is passed to the history client.
            val optionsBuilder = FitnessOptions.builder()
            optionsBuilder.addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            optionsBuilder.addDataType(DataType.TYPE_BASAL_METABOLIC_RATE, FitnessOptions.ACCESS_READ)
            val fitnessOptions = optionsBuilder.build()

            // Reads calories expended only, grouped into buckets by activity type with a 1-second
            // minimum segment, from startTime to endTime in seconds.
            val requestBuilder = DataReadRequest.Builder()
            requestBuilder.read(DataType.TYPE_CALORIES_EXPENDED)
            requestBuilder.bucketByActivityType(1, TimeUnit.SECONDS)
            requestBuilder.setTimeRange(startTime, endTime, TimeUnit.SECONDS)
            val readRequest = requestBuilder.build()

            // TaskResultHandler serves several task kinds; kind 1 reads this read's DataReadResponse.
            @Suppress("UNCHECKED_CAST")
            Fitness.getHistoryClient(requireActivity(), fitnessHelper.getSignInAccount(requireContext(), fitnessOptions))
                .readData(readRequest).addOnCompleteListener(TaskResultHandler(1, this) as OnCompleteListener<DataReadResponse>)
        } else {
            renderChart(emptyList())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer keeps a pending onFinish from calling showToday after the fragment
        // is destroyed.
        countDownTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the timer here means a tab switch that is still waiting never reloads while
        // paused. onResume makes up for that when the state is still loading.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // If the state is still loading on return, showToday starts a fresh read for the range
        // ending now.
        if (getViewModel().activeEnergyState.value.isLoading) {
            showToday()
        }
    }

    /**
     * Starts three independent collectors in the given scope; each runs until the scope is
     * cancelled.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            mainViewModel.mainAdvertisementState.collect { state ->
                state.evnerenBanner?.let {
                    // The banner is shown only for a non-empty image URL, and this collector never
                    // hides it again.
                    if (it.imageUrl.isNotEmpty()) {
                        binding.imageEvnerenBanner.apply {
                            adapters.BindingAdapters.loadImage(this as ImageView, it.imageUrl)
                            visibility = View.VISIBLE

                        }
                    }
                }
            }
        }

        scope.launch {
            getViewModel().activeEnergyState.collect { state ->
                val daily = state.summary.activeEnergyDetails.reversed()

                // The labels are recomputed on every emission, so they follow whatever range the
                // fields hold at that moment.
                val labels = DateTimeUtils.daysBetween(tempStartDate, endDate)

                // Tab 2 uses these defaults unchanged, while tabs 0, 1 and 3 override some of
                // them. The value stored in highlightPadding later becomes the x-axis text size.
                val config = ChartDataSet().apply {
                    axisMinimum = -1f
                    axisMaxOffset = 0f
                    highlightPadding = 10f
                    axisMaximum = 1000f
                    granularity = 1f
                    labelCount = labels.size + 1
                    this.labels = labels
                }

                when (binding.tabLayout.selectedTabPosition) {
                    0 -> {
                        config.apply {
                            this.labels = labels
                            // The current-day line is drawn only on tab 0, and only when the range
                            // ends today.
                            if (endDate.toLocalDate() == LocalDate.now()) {
                                highlightLastEntry = true
                            }
                            highlightPadding = 12f
                        }

                    }

                    1 -> {

                        config.apply {
                            // Tab 1 extends the x-axis one unit past the last bar and uses exactly
                            // one label per date.
                            axisMaxOffset = 1f
                            labelCount = labels.size
                            highlightLastEntry = false
                        }
                    }

                    3 -> {
                        // Tab 3 swaps day labels for month labels, with a label count one higher
                        // than the number of months.
                        val monthsLabels = DateTimeUtils.monthsBetween(tempStartDate, endDate)
                        config.labels = monthsLabels
                        config.labelCount = monthsLabels.size + 1
                    }

                }
                // With no data the chart is cleared and the left axis is fixed. A maxValue of 1000
                // gives (1000/1000 + 1) * 1000 = 2000.
                if (daily.isEmpty()) {
                    // Axis maximum rounded up to the next thousand
                    val maxValue = 1 * 1000f
                    val axisMax = if (maxValue >= 0f) {
                        try {
                            (maxValue.toInt() / 1000 + 1) * 1000
                        } catch (e: Exception) {
                            0
                        }
                    } else {
                        (maxValue - maxValue % 1000).toInt()
                    }
                    binding.chart.apply {
                        axisLeft.apply {
                            setAxisMaximum(axisMax.toFloat())
                            setLabelCount(5, true)
                        }
                        setData(BarData())
                        invalidate()
                    }
                } else {
                    val redColor = ContextCompat.getColor(requireContext(), R.color.red)
                    // A negative maximum is clamped to 0 before rounding. Integer division always
                    // adds one thousand: 2450 becomes 3000, exactly 3000 becomes 4000, and 0
                    // becomes 1000.
                    val maxEnergy = daily.maxOf { it.activeEnergyValue }.toFloat()
                    val scale = 1f
                    val scaledMax = if (maxEnergy < 0f) scale * 0f else maxEnergy * scale
                    // Axis maximum rounded up to the next thousand
                    val axisMax = try {
                        if (scaledMax >= 0f) {
                            (scaledMax.toInt() / 1000 + 1) * 1000
                        } else {
                            (scaledMax - scaledMax % 1000).toInt()
                        }
                    } catch (e: Exception) {
                        0
                    }

                    // Bar i sits at x = i with that item's value as its height, so index 0 is the
                    // last element of activeEnergyDetails.
                    val rawEntries = daily.mapIndexed { i, item ->
                        BarEntry(i.toFloat(), item.activeEnergyValue.toFloat())
                    }

                    val dataSet = BarDataSet(rawEntries).apply {
                        setDrawValues(false)
                        setColor(redColor)
                    }

                    val barData = BarData(dataSet).apply {
                        // A width of 0.4 x-units leaves a gap between bars that are one unit
                        // apart.
                        barWidth = 0.4f
                    }

                    binding.chart.apply chart@{
                        axisLeft.apply {
                            setAxisMaximum(axisMax.toFloat())
                            setLabelCount(5, true)
                            valueFormatter = BarChartValueFormatter(this@chart)
                        }
                        (xAxis as CustomXAxis).apply {
                            setAxisMinimum(config.axisMinimum)
                            // The x-axis runs from -1 to daily.size plus the offset. Seven bars on
                            // tab 0 give -1 to 7; 31 bars on tab 1 give -1 to 32.
                            setAxisMaximum(daily.size + config.axisMaxOffset)
                            setGranularity(config.granularity)
                            setLabelCount(config.labelCount, false)

                            if (config.highlightLastEntry) {
                                showCurrentLine(daily.lastIndex.toFloat())
                                currentLineTextColor = redColor
                            } else {
                                isShowCurrentLine = false
                            }
                            // Limit lines are cleared on every redraw so they do not pile up
                            // across emissions.
                            removeAllLimitLines()
                            setTextSize(config.highlightPadding)
                            valueFormatter = TabAxisValueFormatter(
                                config, this@ActiveBrimeRiaFragment, this
                            )

                        }

                        setData(barData)
                        notifyDataSetChanged()
                    }
                }

                // The list receives the details in their original order, which is the reverse of
                // the chart's x order.
                activityBrimeRiaByDayAdapter.submitList(state.summary.activeEnergyDetails)
                val avg = state.summary
                // Locale.JAPAN adds comma grouping, so 12345 becomes "12,345". currentEnergy,
                // minEnergy and maxEnergy go to the value, title and unit views respectively.
                binding.valueView.text = "%,d".format(Locale.JAPAN, avg.currentEnergy)
                binding.titleView.text = "%,d".format(Locale.JAPAN, avg.minEnergy)
                binding.unitView.text = "%,d".format(Locale.JAPAN, avg.maxEnergy)
            }
        }

        scope.launch {
            getViewModel().activeEnergyState.collect { state ->
                val present = state.isLoading
                // The overlay appears as soon as loading starts but hides 300 ms after loading
                // ends. The collector is suspended during that delay, so later states are handled
                // only once it ends.
                if (!present) {
                    delay(300)
                }
                binding.viewLoading.visibility = if (present) View.VISIBLE else View.GONE
            }
        }
    }

    override fun bind(view: View, obj: Any?) {
        TODO("Not yet implemented")
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            // The new end is the day before the current start. On tab 0 a start on the 8th gives
            // an end on the 7th. On tab 3 a start on the 15th first moves to the 1st, so the end
            // becomes the last day of the previous month.
            R.id.button_before_time_period -> {
                val tabPosition = binding.tabLayout.selectedTabPosition
                val base =
                    if (tabPosition == 3) tempStartDate.withDayOfMonth(1) else tempStartDate

                val newEnd = base.minusDays(1)
                // The step back per tab is 7 days, 31 days, 26 weeks or 12 months from the current
                // start. Previous stays enabled only if that earlier date gives positive seconds
                // from toEpochSecond2, and other tabs disable it.
                val sevenDayAgo = when (tabPosition) {
                    0 -> tempStartDate.minusDays(7)
                    1 -> tempStartDate.minusDays(31)
                    2 -> tempStartDate.minusWeeks(26)
                    3 -> tempStartDate.minusMonths(12)
                    else -> null
                }

                val isPrevEnabled = sevenDayAgo != null && DateTimeUtils.toEpochSecond2(sevenDayAgo) > 0

                binding.previousButton.isEnabled = isPrevEnabled
                binding.nextButton.isEnabled = true
                updateDateLabel(newEnd, ScheduleMode.BEFORE_TIME_PERIOD, isPrevEnabled)
                fetchFitnessData()
            }

            R.id.button_next_time_period -> {
                val tabPosition = binding.tabLayout.selectedTabPosition
                // Next moves the end forward one month on tab 3 and one day otherwise.
                // updateDateLabel has already replaced endDate when the today check runs, so Next
                // turns off once the new range reaches today.
                val newEnd = if (tabPosition == 3) endDate.plusMonths(1) else endDate.plusDays(1)
                updateDateLabel(newEnd, ScheduleMode.NEXT_TIME_PERIOD, true)
                binding.previousButton.isEnabled = true
                if (endDate.toLocalDate() == LocalDateTime.now().toLocalDate()) {
                    binding.nextButton.isEnabled = false
                }
                fetchFitnessData()
            }

            R.id.image_evneren_banner -> {
                // Records the click through the main view model, then opens the banner URL if a
                // banner exists and the fragment still has a context.
                mainViewModel.sendClickEvent()
                val banner = mainViewModel.mainAdvertisementState.value.evnerenBanner
                banner?.let {
                    context?.openUrl(it.url)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_active_energy_detail

    /**
     * The order matters here: the timer is created before the tab listener that uses it, and the
     * range is set before the first fetch reads it.
     */
    override fun initViews() {
        binding.viewLoading.visibility = View.VISIBLE
        this.setClickListeners(binding.imageEvnerenBanner,
            binding.toolbar,
            binding.previousButton,
            binding.nextButton
        )
        // The back callback is bound to the view lifecycle, and toolbar navigation triggers that
        // same callback.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        binding.toolbar.setNavigationOnClickListener {
            backPressedCallback.handleOnBackPressed()
        }
        activityBrimeRiaByDayAdapter = BrimeRiaAdapter(this@ActiveBrimeRiaFragment)
        binding.recyclerView.apply {
            adapter = activityBrimeRiaByDayAdapter
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_recycle_divider)
                )
            )
        }

        // Fires 500 ms after its last start, with unused 100 ms ticks, and then shows today's
        // range.
        countDownTimer = object : CountDownTimer(500, 100) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                showToday()
            }

        }
        binding.tabLayout.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The timer is cancelled while the loading overlay is visible, and always
                    // before it is started again below.
                    if (binding.viewLoading.visibility == View.VISIBLE) {
                        countDownTimer.cancel()
                    }
                    val viewModel = getViewModel()
                    // Each selection launches ExpandedStateUpdater with true in viewModelScope.
                    // Restarting the timer means quick successive switches produce a single reload
                    // 500 ms after the last one.
                    viewModel.viewModelScope.launch { ExpandedStateUpdater(viewModel, true).update() }
                    countDownTimer.cancel()
                    countDownTimer.start()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
        // Must run before fetchFitnessData below, because it sets the tempStartDate that the fetch
        // reads.
        updateDateLabel(endDate, ScheduleMode.BEFORE_TIME_PERIOD, true)
        val lightGrayColor = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val darkGrayColor = ContextCompat.getColor(requireContext(), R.color.gray_3)
        val graySolidColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
        // The chart is display-only, with touch disabled and no description, legend or right axis.
        // The left axis spans 0 to 1000 until the first data sets a new maximum.
        binding.chart.apply {
            setTouchEnabled(false)
            setDescription(null)
            legend.isEnabled = false
            setExtraBottomOffset(10f)
            axisRight.isEnabled = false
            axisLeft.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                setDrawGridLines(true)
                setAxisMinimum(0f)
                setAxisMaximum(1000f)
                axisLineColor = darkGrayColor
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = lightGrayColor
                setTextSize(11f)
                gridColor = graySolidColor
            }
            (xAxis as CustomXAxis).apply {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(false)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = darkGrayColor
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = lightGrayColor
                setTextSize(12f)
            }
        }
        fetchFitnessData()
    }

    companion object {
        /**
         * Index of the first tab, which uses the 6-day range in updateDateLabel.
         */
        const val DEFAULT_TAB = 0
    }
}
