/*
 * Shows step counts for a chosen period as a bar chart, four summary figures and a per-day list,
 * with the period's length set by the selected tab. The period is held in tempStartDate and
 * endDate, which updateDateLabel recomputes through DateTimeUtils.getPeriodLabel when the screen
 * opens, when a previous or next button is pressed, or when a tab change settles. fetchStepData
 * reads daily step buckets for that range from the Google Fit history client and hands the result
 * to StepCountCompleteListener, while updateChart turns a list of daily counts into a StepParam
 * for the view model. collectData then draws the chart, summary and list from uiState and shows or
 * hides the loading overlay from the same state.
 */
package app.stepdetail

import androidx.lifecycle.viewModelScope
import app.dialog.BaseFragment2
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import android.os.CountDownTimer
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarData
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.databinding.BarChartBinding
import app.flow2.DateUtils2
import app.media.DateTimeUtils
import app.media.Granularity
import app.media.ScheduleMode
import app.media.openUrl
import app.viewdata.StepParam
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.tabs.TabLayout
import decoration.DividerDecoration
import fitness3.FitnessHelper
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.record.step.StepDetailViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.request.DataReadRequest

/**
 * Clicks on the views passed to setClickListeners in initViews are handled by view id in
 * onSafeClick, and the view model created here is the one the base class receives through
 * getViewModel.
 */
class StepDetailFragment :
    BaseFragment2<StepDetailViewModel, BarChartBinding>(),
    ViewBindListener {

    private val stepDetailViewModel: StepDetailViewModel by viewModels()

    override fun getViewModel(): StepDetailViewModel = stepDetailViewModel
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Nothing in this class assigns this field, so it must be set before initViews runs, because
     * initViews calls fetchStepData, which calls checkPermissions on it straight away.
     */
    lateinit var fitnessHelper: FitnessHelper
    /**
     * Created in initViews; onPause and onDestroy cancel it, so both rely on initViews having
     * already run.
     */
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var stepDetailByDayAdapter: StepDetailAdapter
    /**
     * Start of the displayed period, assigned only in applyDateRange; updateDateLabel must run
     * before fetchStepData, updateChart or the uiState collector read it, or the lateinit access
     * throws.
     */
    private lateinit var tempStartDate: LocalDateTime
    /**
     * End of the displayed period; the initial value is replaced by applyDateRange on the first
     * updateDateLabel call.
     */
    private var endDate: LocalDateTime = LocalDateTime.now()

    override fun getLayoutId() = R.layout.fragment_step_detail

    override fun initViews() {
        // The overlay starts visible and is hidden only by the third collector in collectData,
        // once uiState reports that loading has finished.
        binding.loadingLayout.visibility = View.VISIBLE
        this.setClickListeners(binding.imageEvnerenBanner,
            binding.toolbar,
            binding.buttonLeft,
            binding.buttonRight
        )
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; the
        // toolbar's navigation icon triggers the same handler.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        binding.toolbar.setNavigationOnClickListener {
            backPressedCallback.handleOnBackPressed()
        }
        stepDetailByDayAdapter = StepDetailAdapter(this)
        binding.recycler.adapter = stepDetailByDayAdapter
        binding.recycler.addItemDecoration(
            DividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_recycle_divider)
            )
        )
        // Acts as a 500 ms debounce for tab changes, with ticks ignored; onFinish reloads the
        // period ending now for the newly selected tab, so quick tab switching only loads once the
        // taps stop.
        countDownTimer = object : CountDownTimer(500, 100) {
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() = showToday()
        }
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A visible overlay means an earlier tab change may still be counting down, so
                // that timer is cancelled before it is started again.
                val isVisibility = binding.loadingLayout.visibility == View.VISIBLE
                if (isVisibility) {
                    countDownTimer.cancel()
                }
                stepDetailViewModel.viewModelScope.launch {
                    // Setting loading to true shows the overlay through the third collector and
                    // also makes onResume reload if the timer is cancelled by onPause before it
                    // fires.
                    stepDetailViewModel.updateLoadingState(true)
                }
                countDownTimer.start()
            }
        })
        // Sets the first period to end now; the tab selected at this point decides the period's
        // length.
        updateDateLabel(
            endDate,
            ScheduleMode.BEFORE_TIME_PERIOD,
            true
        )
        @ColorInt val colorGray2 = ContextCompat.getColor(requireContext(), R.color.gray_2)

        @ColorInt val colorGray3 = ContextCompat.getColor(requireContext(), R.color.gray_3)

        @ColorInt val colorGray5 = ContextCompat.getColor(requireContext(), R.color.gray_5)

        // The chart only displays data: touch, legend, description and right axis are off, and the
        // left axis starts at 0 with a maximum of 10000 until the first uiState replaces it.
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
                setAxisMaximum(10000f)
                axisLineColor = colorGray3
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = colorGray2
                setTextSize(11f)
                gridColor = colorGray5
            }
            (xAxis as CustomXAxis).apply {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(false)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = colorGray3
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = colorGray2
                setTextSize(12f)
            }
        }
        // First load uses the period that updateDateLabel set above.
        fetchStepData()
    }

    /**
     * Only forces the view model to be created and flushes pending bindings; all state rendering
     * happens in collectData.
     */
    override fun setupObservers() {
        val stepBinding = binding
        // Initializes the lazily created view model
        stepDetailViewModel
        stepBinding.executePendingBindings()
    }

    /**
     * Starts three independent collectors in the given scope: the banner, the chart and summary
     * from uiState, and the loading overlay from the same uiState.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // This collector only ever makes the banner visible, and only when it has a non-empty
            // imageUrl; a later state without a banner leaves the earlier image in place.
            mainViewModel.mainAdvertisementState.collect { state ->
                // Evneren banner (横幅広告)
                state.evnerenBanner?.takeIf {
                    it.imageUrl.isNotEmpty()
                }?.let { banner ->
                    adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, banner.imageUrl)
                    binding.imageEvnerenBanner.visibility = View.VISIBLE
                }
            }
        }
        scope.launch {
            stepDetailViewModel.uiState.collect { state ->
                val listStepDetail = state.step.listStepDetail.reversed()
                // Setting basic info of chart
                val dateList = DateTimeUtils.daysBetween(tempStartDate, endDate)
                // These defaults are what tab 2 uses, since the when below has no case for it: x
                // range from -1 to the number of bars, no limit line, dateList.size + 1 labels,
                // and the last column highlighted only if the period ends today.
                val setting = ChartSetting().apply {
                    axisMinimum = -1f
                    axisMaximum = 0f
                    granularityAxisLeft = 10000f
                    granularityAxisX = 1f
                    addLimitLine = false
                    labelCount = dateList.size + 1
                    listDisplayDates = dateList
                    highlightDate = false
                    textSizeAxisX = 10f
                    if (endDate.toLocalDate() == LocalDate.now()) {
                        highlightColumn = true
                    }
                }

                // Tabs 0 and 1 widen the left side of the x axis and add the 5000-step limit line;
                // tab 3 swaps the day labels for month labels.
                when (binding.tabLayout.selectedTabPosition) {
                    0 -> { // 週ごとの歩数
                        setting.apply {
                            // With n dates this gives n + 3 labels over an x range starting at -2;
                            // for example 7 dates give 10 labels, and the current-day marker is
                            // added only when the period ends today.
                            axisMinimum = -2f
                            labelCount = dateList.size + 3
                            addLimitLine = true
                            if (endDate.toLocalDate() == LocalDate.now()) {
                                highlightDate = true
                            }
                            textSizeAxisX = 12f
                        }
                    }

                    1 -> { // 月ごとの歩数
                        setting.apply {
                            // With n dates the label count is n + 6 over an x range starting at
                            // -5; the text size and date marker keep the defaults.
                            axisMinimum = -5f
                            labelCount = dateList.size + 6
                            addLimitLine = true
                        }
                    }

                    3 -> { // 年ごとの歩数
                        // For the year tab, labelCount is the month count plus one, axisMinimum
                        // stays at -1 and no limit line is drawn.
                        val listOfMonths = DateTimeUtils.monthsBetween(tempStartDate, endDate)
                        setting.apply {
                            labelCount = listOfMonths.size + 1
                            listDisplayDates = listOfMonths
                        }
                    }
                }

                // With no data the chart gets an empty BarData; since DEFAULT_VALUE is 1, maxValue
                // is 10000, the first branch gives (10000 / 10000 + 1) * 10000 = 20000, and the
                // negative branch is not reached.
                if (listStepDetail.isEmpty()) {
                    // Setup grid for bar chart
                    val maxValue = DEFAULT_VALUE * 10000f
                    val maxAxisLeftConverted = if (maxValue >= 0) {
                        ((maxValue.toInt() / 10000) + 1) * 10000
                    } else {
                        val step = 10000f
                        (maxValue - maxValue % step).toInt()
                    }.toFloat()

                    binding.barChart.apply {
                        axisLeft.apply {
                            setAxisMaximum(maxAxisLeftConverted)
                            setLabelCount(
                                5,
                                true
                            )
                        }
                        data = BarData()
                        invalidate()
                    }
                } else {
                    @ColorInt val colorOrange =
                        ContextCompat.getColor(requireContext(), R.color.orange)

                    @ColorInt val colorLightOrange =
                        ContextCompat.getColor(requireContext(), R.color.light_orange)

                    @ColorInt val colorGray =
                        ContextCompat.getColor(requireContext(), R.color.gray_5)

                    // region chart and data to display
                    // Setup grid for bar chart
                    val maxAxisValueFloat = listStepDetail.maxOf { it.numberOfSteps }.toFloat()
                    val maxAxisLeftChartFloat =
                        if (maxAxisValueFloat < 0f) 1f * 0f else maxAxisValueFloat * 1f
                    // Rounds up to the next multiple of 10000, always above the largest count:
                    // 12345 gives 20000, exactly 10000 gives 20000 and 0 gives 10000.
                    val maxAxisLeftConverted = run {
                        val tempFloat = maxAxisLeftChartFloat
                        if (tempFloat >= 0) {
                            ((tempFloat.toInt() / 10000) + 1) * 10000
                        } else {
                            val step = 10000f
                            (tempFloat - tempFloat % step).toInt()
                        }
                    }.toFloat()

                    // Display values for bar chart
                    val values = listStepDetail.mapIndexed { index, stepDetailUiModel ->
                        BarEntry(index.toFloat(), stepDetailUiModel.numberOfSteps.toFloat())
                    }

                    // Display data for bar chart
                    val stepSet = BarDataSet(values).apply {
                        setDrawValues(false)
                        // The argument is only an initial capacity; one color is added per entry,
                        // so colors stay aligned with values by index.
                        val colors: MutableList<Int> = ArrayList(values.lastIndex)
                        values.forEach {
                            // Example: a 6000-step bar is orange; a 3000-step last bar is light
                            // orange when highlightColumn is set, and gray otherwise.
                            val colorChart: Int = when {
                                // The 5000 threshold on it.y is tested first, so a column passing
                                // it stays orange even if it is the highlighted last column.
                                it.y >= 5000 -> {
                                    colorOrange
                                }

                                it.x == listStepDetail.size.toFloat() - 1 && setting.highlightColumn -> {
                                    colorLightOrange
                                }

                                else -> {
                                    colorGray
                                }
                            }
                            colors.add(colorChart) // add the color
                        }
                        this.colors = colors
                    }

                    // Data for bar chart
                    val lineData = BarData(stepSet).apply {
                        // Bars take 0.4 of each one-unit x slot, leaving gaps between neighbouring
                        // days.
                        barWidth = 0.4f
                    }
                    // endregion

                    // Setup y axis for bar chart
                    binding.barChart.apply {
                        axisLeft.apply {
                            // Forcing exactly 5 labels on a 20000 maximum puts them at 0, 5000,
                            // 10000, 15000 and 20000.
                            setAxisMaximum(maxAxisLeftConverted)
                            setLabelCount(
                                5,
                                true
                            )
                            // Old limit lines are removed before the 5000-step line is added, so
                            // repeated uiState emissions never stack duplicate lines; the label
                            // uses the comma format resource, formatted in the Japanese locale.
                            if (setting.addLimitLine) {
                                // add limit line for bar chart
                                val limitLineLabel = String.format(
                                    Locale.JAPAN,
                                    binding.barChart.context.getString(R.string.int_format_to_string_comma),
                                    5000
                                )
                                val limitLine = LimitLine(5000f, limitLineLabel).apply {
                                    lineColor = colorOrange
                                    setLineWidth(0.5f)
                                    textColor = colorOrange
                                    labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                                    setTextSize(12f)
                                    typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                                }
                                removeAllLimitLines()
                                addLimitLine(limitLine)
                            } else {
                                removeAllLimitLines()
                            }
                            valueFormatter = CommaIntValueFormatter(binding.barChart)
                        }

                        // Setup x axis for bar chart
                        (xAxis as CustomXAxis).apply {
                            // The x range runs from the tab's axisMinimum to the bar count plus
                            // axisMaximum (0); for a week with 7 bars that is -2 to 7.
                            setAxisMinimum(setting.axisMinimum)
                            setAxisMaximum(listStepDetail.size + setting.axisMaximum)
                            setGranularity(setting.granularityAxisX)
                            setLabelCount(
                                setting.labelCount,
                                false
                            )
                            // The current-day marker sits on the last bar index and is enabled
                            // only on the week tab when the period ends today; every other case
                            // turns it off.
                            if (setting.highlightDate) {
                                showCurrentLine(listStepDetail.size - 1f)
                                currentLineTextColor = colorOrange
                            } else {
                                isShowCurrentLine = false
                            }
                            removeAllLimitLines()
                            setTextSize(setting.textSizeAxisX)
                            // The label formatter receives the setting, which carries
                            // listDisplayDates and highlightDate, so labels follow the dates or
                            // months chosen above.
                            valueFormatter = ChartAxisLabelFormatter(setting, this@StepDetailFragment, this)
                        }
                        // region bar chart
                        data = lineData
                        // endregion
                        notifyDataSetChanged()
                    }
                }
                // The list shows the state's original order, while the chart uses the reversed
                // copy.
                stepDetailByDayAdapter.submitList(state.step.listStepDetail)
                // Summary values use Japanese-locale grouping, so 12345 shows as 12,345; the
                // total, average, maximum and reachTheGoal values go to textValue, textTitle,
                // textUnit and textDate respectively.
                binding.textValue.text = String.format(Locale.JAPAN, "%,d", (state.step.grandTotal))
                binding.textTitle.text = String.format(
                    Locale.JAPAN,
                    "%,d",
                    (state.step.averagePerDay)
                )
                binding.textUnit.text = String.format(
                    Locale.JAPAN,
                    "%,d",
                    (state.step.maximumPerDay)
                )
                binding.textDate.text = String.format(Locale.JAPAN, "%,d", (state.step.reachTheGoal))
            }
        }
        scope.launch {
            stepDetailViewModel.uiState.collect { state ->
                if (!state.isLoading) {
                    // Waits 300 ms before hiding, so the overlay stays up briefly after loading
                    // ends; a loading state shows it at once.
                    delay(300)
                }
                binding.loadingLayout.visibility = if (state.isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    private fun fetchStepData() {
        // Without permission no request is made and updateChart gets an empty list, which fills
        // the period with zero counts.
        if (fitnessHelper.checkPermissions(requireActivity())) {
            val localDateEndValueToCompare = endDate.toLocalDate()
            // A period ending today is read up to the current moment; any other period is read to
            // the last instant of its end day.
            val dateTimeEndValueToCompare = if (localDateEndValueToCompare.isEqual(LocalDate.now())) {
                LocalDateTime.now()
            } else {
                endDate.with(LocalTime.MAX)
            }
            val endTime = DateUtils2.toEpochSeconds(dateTimeEndValueToCompare)
            // A start at or before the epoch in the system zone is replaced by 1 second; otherwise
            // the read begins at the start of the first day.
            val startTime = if (tempStartDate.atZone(ZoneId.systemDefault()).toEpochSecond() > 0) {
                DateUtils2.toEpochSeconds(tempStartDate.with(LocalTime.MIN))
            } else {
                1L
            }
            val fitnessOptions = FitnessOptions.builder().apply {
                    addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                }.build()
            // One bucket per day, so the result holds one daily total for each day in the range.
            val readRequest = DataReadRequest.Builder().apply {
                setTimeRange(startTime, endTime, TimeUnit.SECONDS)
                bucketByTime(1, TimeUnit.DAYS)
                read(DataType.TYPE_STEP_COUNT_DELTA)
            }.build()
            val gsa: GoogleSignInAccount = fitnessHelper.getSignInAccount(requireContext(), fitnessOptions)

            // The read finishes asynchronously and the fragment is passed to
            // StepCountCompleteListener to receive it.
            Fitness.getHistoryClient(
                requireActivity(),
                gsa
            ).readData(readRequest).addOnCompleteListener(StepCountCompleteListener(this))
        } else {
            updateChart(listOf())
        }
    }

    private fun updateDateLabel(
        date: LocalDateTime,
        mode: ScheduleMode,
        isPrevious: Boolean
    ) {
        // Tabs map to ranges: 0 gives 6 days, 1 gives 30 days, 2 gives 181 days and 3 gives 11
        // months; any other position leaves an empty label and does not touch the period fields.
        val startDateTime = when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                applyDateRange(date, mode, Granularity.DAY, 6, "yyyy/M/d", "M/d", isPrevious)
            }

            1 -> {
                applyDateRange(date, mode, Granularity.DAY, 30, "yyyy/M/d", "M/d", isPrevious)
            }

            2 -> {
                applyDateRange(date, mode, Granularity.DAY, 181, "yyyy/M/d", "M/d", isPrevious)
            }

            3 -> {
                applyDateRange(date, mode, Granularity.MONTH, 11, "yyyy/M", "yyyy/M", isPrevious)
            }

            else -> ""
        }
        binding.textLabel.text = startDateTime
    }

    private fun applyDateRange(
        date: LocalDateTime,
        mode: ScheduleMode,
        unit: Granularity,
        amount: Int,
        patternEnd: String,
        patternStart: String,
        isPrevious: Boolean
    ): String {
        // Writes both period bounds as a side effect; this is the only place tempStartDate and
        // endDate change after construction.
        val (start, end, label) = DateTimeUtils.getPeriodLabel(
            date,
            mode,
            unit,
            amount,
            patternEnd,
            patternStart,
            isPrevious
        )
        tempStartDate = start
        endDate = end
        return label
    }

    private fun showToday() {
        val date = LocalDateTime.now()
        updateDateLabel(
            date,
            ScheduleMode.BEFORE_TIME_PERIOD,
            true
        )
        // A period ending now cannot move forward, so next is disabled and previous enabled before
        // loading and scrolling back to the top.
        binding.buttonRight.isEnabled = false
        binding.buttonLeft.isEnabled = true
        fetchStepData()
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Required by ViewBindListener and left empty; nothing is bound here.
     */
    override fun bind(
        view: View,
        data: Any?
    ) {
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_before_time_period -> {
                // On the year tab the start snaps to the first of its month before stepping back
                // one day, so the previous period always ends just before the current one starts;
                // if the start is the 10th, the new end is the 9th.
                val createDateFilter = when (binding.tabLayout.selectedTabPosition) {
                    3 -> {
                        tempStartDate.withDayOfMonth(1)
                    }

                    else -> {
                        tempStartDate
                    }
                }
                val date = createDateFilter.minusDays(1)
                // Previous stays enabled only if going back one more period (7 days, 31 days, 26
                // weeks or 12 months) still lands after the epoch; the same value is passed to
                // updateDateLabel as isPrevious.
                val isEnabledLeftButtonValue = when (binding.tabLayout.selectedTabPosition) {
                    0 -> {
                        DateUtils2.toEpochSeconds(tempStartDate.minusDays(7)) > 0
                    }

                    1 -> {
                        DateUtils2.toEpochSeconds(tempStartDate.minusDays(31)) > 0
                    }

                    2 -> {
                        DateUtils2.toEpochSeconds(tempStartDate.minusWeeks(26)) > 0
                    }

                    3 -> {
                        DateUtils2.toEpochSeconds(tempStartDate.minusMonths(12)) > 0
                    }

                    else -> {
                        false
                    }
                }
                binding.buttonLeft.isEnabled = isEnabledLeftButtonValue
                binding.buttonRight.isEnabled = true
                updateDateLabel(
                    date,
                    ScheduleMode.BEFORE_TIME_PERIOD,
                    isEnabledLeftButtonValue
                )
                fetchStepData()
            }

            R.id.button_next_time_period -> {
                // The new end is one day after the current end, or one month after on the year
                // tab, with the period computed forward in NEXT_TIME_PERIOD mode.
                val date = when (binding.tabLayout.selectedTabPosition) {
                    3 -> endDate.plusMonths(1)
                    else -> endDate.plusDays(1)
                }
                updateDateLabel(
                    date,
                    ScheduleMode.NEXT_TIME_PERIOD,
                    true
                )

                binding.buttonLeft.isEnabled = true
                // Next is disabled once the new period ends today; otherwise it stays in its
                // current enabled state.
                if (endDate.toLocalDate() == LocalDateTime.now().toLocalDate()) {
                    binding.buttonRight.isEnabled = false
                }
                fetchStepData()
            }

            R.id.image_evneren_banner -> {
                // The click event is sent even when no banner is set; a URL is opened only when
                // the current banner is present.
                mainViewModel.sendClickEvent()
                val banner = mainViewModel.mainAdvertisementState.value.evnerenBanner
                if (banner != null) {
                    context?.openUrl(banner.url)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending tab debounce so showToday cannot fire after the fragment is gone.
        countDownTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // A countdown cancelled here leaves isLoading true, and onResume picks that up.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A load still marked in progress, such as a tab change whose timer was cancelled in
        // onPause, is restarted for the period ending now.
        if (stepDetailViewModel.uiState.value.isLoading) {
            showToday()
        }
    }

    fun updateChart(listStep: List<Int>) {
        // An empty list becomes one zero per day from tempStartDate to endDate inclusive, stepping
        // by day, so a 7-day period gives 7 zeros, even on the year tab; any other list is
        // reversed before being wrapped.
        val stepParam = if (listStep.isEmpty()) {
            val startTime = tempStartDate
            val endTime = endDate
            val dateList = mutableListOf<LocalDateTime>()
            var currentDate = startTime
            while (currentDate.isBefore(endTime) || currentDate.isEqual(endTime)) {
                dateList.add(currentDate)
                currentDate = currentDate.plusDays(1)
            }

            StepParam(
                endDate,
                dateList.map { 0 }
            )
        } else {
            StepParam(
                endDate,
                listStep.reversed()
            )
        }

        // Tabs 0 and 1 use updateStepDetail, tab 2 updateStepDetailWeek and tab 3
        // updateStepDetailMonth; any other position sends nothing.
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                stepDetailViewModel.viewModelScope.launch {
                    stepDetailViewModel.updateStepDetail(stepParam)
                }
            }

            1 -> {
                stepDetailViewModel.viewModelScope.launch {
                    stepDetailViewModel.updateStepDetail(stepParam)
                }
            }

            2 -> {
                stepDetailViewModel.viewModelScope.launch {
                    stepDetailViewModel.updateStepDetailWeek(stepParam)
                }
            }

            3 -> {
                stepDetailViewModel.viewModelScope.launch {
                    stepDetailViewModel.updateStepDetailMonth(stepParam)
                }
            }
        }
    }

    companion object {
        /**
         * Only scales the empty-chart maximum: DEFAULT_VALUE * 10000 gives the 20000 left axis
         * when there is no data.
         */
        private const val DEFAULT_VALUE = 1

        /**
         * Builds a solid gray limit line, 0.5 wide with an empty label, at the given value, using
         * the fragment's context for the color.
         */
        fun createLimitLine(
            fragment: StepDetailFragment,
            valueLimitLine: Float
        ): LimitLine {
            val context = fragment.requireContext()

            val limitLine = LimitLine(valueLimitLine, "")
            limitLine.disableDashedLine()
            limitLine.lineColor =
                ContextCompat.getColor(
                    context,
                    R.color.gray_5
                )
            limitLine.setLineWidth(0.5f)
            return limitLine
        }
    }
}
