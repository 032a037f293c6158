/*
 * Shows a distance history screen that reads daily distance totals from the Google Fit history
 * client for a period picked by tab (positions 0–3) and by previous/next buttons. It passes them
 * to the view model as DistanceParams and renders the view model's distanceState as a bar chart, a
 * detail list and three summary texts. The period lives in the shared fields tempStartDate and
 * endDate. Only applyTimeRange, reached through updateDateLabel, sets them, so updateDateLabel
 * must run before loadFitnessData, updateChart or the chart collector read them. Tab changes wait
 * on a 500 ms timer and then reload the period ending now.
 */
package distance.ui

import app.click.SafeClickListener
import com.github.mikephil.charting.components.LimitLine
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.stepdetail.ChartSetting
import app.click.ViewBindListener
import app.databinding.StepDetailFragmentBinding
import app.flow2.DateUtils2
import fitness3.FitnessHelper
import decoration.DividerDecoration
import app.media.DateTimeUtils
import app.media.Granularity
import app.media.ScheduleMode
import app.media.openUrl
import app.viewdata.DistanceParams
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.record.distance.DistanceDetailViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DistanceDetailFragment : HiltComponentFragment<DistanceDetailViewModel, StepDetailFragmentBinding>(), ViewBindListener {

    @Inject
    lateinit var fitnessHelper: FitnessHelper
    /**
     * Created in initViews; onPause and onDestroy cancel it, so both rely on initViews having run.
     */
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var distanceDetailByDayAdapter: DistanceDetailAdapter
    /**
     * Start of the shown period. It stays unset until applyTimeRange assigns it, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tempStartDate: LocalDateTime
    /**
     * End of the shown period; starts as now and is replaced by every applyTimeRange call.
     */
    private var endDate: LocalDateTime = LocalDateTime.now()

    private val distanceDetailViewModelDelegate = viewModels<DistanceDetailViewModel>()

    /**
     * Scoped to the activity, so the advertisement state and click events are shared with other
     * screens of the same activity.
     */
    private val mainViewModelDelegate = activityViewModels<MainViewModel>()

    override fun getViewModel() = distanceDetailViewModelDelegate.value


    override fun getLayoutId() = R.layout.fragment_distance_detail

    override fun initViews() {
        // The overlay stays visible until the loading collector in collectData hides it.
        binding.viewLoading.setVisibility(View.VISIBLE)
        setClickListeners(binding.imageEvnerenBanner,
            binding.mToolbar,
            binding.mButtonPrevious,
            binding.mButtonNext
        )
        // Registered with viewLifecycleOwner so the callback is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.mToolbar.setNavigationOnClickListener { backPressedCallback.handleOnBackPressed() }

        distanceDetailByDayAdapter = DistanceDetailAdapter(this)
        binding.mRecyclerDetail.adapter = distanceDetailByDayAdapter
        val divider = DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.bg_recycle_divider))
        binding.mRecyclerDetail.addItemDecoration(divider)

        // Only onFinish does work, 500 ms after start, so the timer works as a delay: a tab
        // selection reloads the period ending today half a second later.
        countDownTimer = object : CountDownTimer(500, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                resetToToday()
            }
        }

        binding.mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // If the overlay is up, a countdown may be pending; it is cancelled before loading
                // is flagged and the countdown starts again.
                if (binding.viewLoading.visibility == View.VISIBLE) {
                    countDownTimer.cancel()
                }
                distanceDetailViewModelDelegate.value.setLoading(true)
                countDownTimer.start()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // Computes the first period ending today and fills tempStartDate and endDate before
        // loadFitnessData below reads them.
        updateDateLabel(endDate, ScheduleMode.BEFORE_TIME_PERIOD, true)

        val grayColor2 = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val grayColor3 = ContextCompat.getColor(requireContext(), R.color.gray_3)
        val grayColor5 = ContextCompat.getColor(requireContext(), R.color.gray_5)

        binding.mChart.apply {
            // Touch is off, so the chart cannot be scrolled or highlighted by the user.
            setTouchEnabled(false)
            description = null
            legend.isEnabled = false
            setExtraBottomOffset(10f)
            axisRight.isEnabled = false

            getAxisLeft().apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                setDrawGridLines(true)
                // The 0–10 range is only a placeholder; each distanceState emission sets a new
                // axisMaximum.
                axisMinimum = 0f
                axisMaximum = 10f
                axisLineColor = grayColor3
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = grayColor2
                textSize = 11f
                gridColor = grayColor5
            }

            (getXAxis() as CustomXAxis).apply {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(false)
                position = XAxisPosition.BOTTOM
                axisLineColor = grayColor3
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = grayColor2
                textSize = 12f
            }
        }

        loadFitnessData()
    }

    override fun setupObservers() {
        with(binding) {
            // Binds the view model to the layout variable, and executePendingBindings applies it
            // at once instead of on the next frame.
            setVariable(jp.co.valvilio.health.android.BR.viewModel, distanceDetailViewModelDelegate.value)
            executePendingBindings()
        }
    }

    override suspend fun collectData(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            mainViewModelDelegate.value.mainAdvertisementState.collect { state ->
                val evneren = state.evnerenBanner
                // The banner is shown only with a non-empty imageUrl, and nothing here hides it
                // again once shown.
                if (evneren != null && evneren.imageUrl.isNotEmpty()) {
                    adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, evneren.imageUrl)
                    binding.imageEvnerenBanner.visibility = View.VISIBLE
                }
            }
        }

        coroutineScope.launch {
            distanceDetailViewModelDelegate.value.distanceState.collect { state ->
                val listTemp = ArrayList(state.distance.listDistanceDetail)
                listTemp.reverse()
                // The dates of the period drive the X labels; labelCount is one more than their
                // number, for example 8 labels for 7 days.
                val listDates = DateTimeUtils.daysBetween(tempStartDate, endDate)
                val chartSetting = ChartSetting().apply {
                    axisMinimum = -1f
                    axisMaximum = 0f
                    granularityAxisX = 1f
                    labelCount = listDates.size + 1
                    listDisplayDates = listDates
                    addLimitLine = true
                    textSizeAxisX = 10f
                    highlightDate = false
                }
                chartSetting.run {
                    // Tab 0 ending today highlights the current date and column and drops the
                    // limit line. Tab 1 extends the axis one unit past the last bar and uses one
                    // label per date. Tab 3 labels by months. Tab 2 keeps the defaults.
                    when (binding.mTabLayout.selectedTabPosition) {
                        0 -> {
                            if (endDate.toLocalDate().isEqual(LocalDate.now())) {
                                highlightDate = true
                                highlightColumn = true
                                addLimitLine = false
                            }
                            textSizeAxisX = 12f
                        }
                        1 -> {
                            axisMaximum = 1f
                            labelCount = listDisplayDates.size
                            if (endDate.toLocalDate().isEqual(LocalDate.now())) {
                                highlightColumn = true
                            }
                        }
                        3 -> {
                            listDisplayDates = DateTimeUtils.monthsBetween(tempStartDate, endDate)
                        }
                    }
                }
                if (listTemp.isEmpty()) {
                    // With no data the axis is fixed: 10 gives (10 / 10 + 1) * 10 = 20, shown as
                    // five evenly spaced labels 0, 5, 10, 15 and 20.
                    val maximumY = 1 * 10f
                    var roundedMaximum = 0
                    try {
                        roundedMaximum = if (maximumY >= 0f) {
                            (maximumY.toInt() / 10 + 1) * 10
                        } else {
                            (maximumY - maximumY % 10).toInt()
                        }
                    } catch (e: Exception) {
                    }

                    binding.mChart.getAxisLeft().run {
                        axisMaximum = roundedMaximum.toFloat()
                        setLabelCount(5, true)
                    }

                    binding.mChart.run {
                        // An empty BarData removes earlier bars, and invalidate redraws the chart
                        // with them gone.
                        data = BarData()
                        invalidate()
                    }
                } else {
                    val colorPurple = ContextCompat.getColor(requireContext(), R.color.blue)

                    // Scale the distances by 10 and round the axis maximum up to the next hundred
                    var maximumY: Float = listTemp.maxOf { it.numberOfDistance }
                    // Negative maxima are clamped to 0. For example, a maximum of 3.47 becomes
                    // 34.7, and integer division 34 / 100 = 0 gives 100; 12.3 gives 123 and then
                    // 200; exactly 10.0 gives 100 and then 200, so the maximum always stays
                    // strictly above the tallest bar.
                    maximumY = if (maximumY < 0) 0f * 10f else maximumY * 10f
                    var roundedMaximum = 0
                    try {
                        roundedMaximum = if (maximumY >= 0f) {
                            (maximumY.toInt() / 100 + 1) * 100
                        } else {
                            (maximumY - maximumY % 100).toInt()
                        }
                    } catch (e: Exception) {
                    }

                    val values = ArrayList<BarEntry>(listTemp.size)
                    for (i in listTemp.indices) {
                        val distanceDetail = listTemp[i]
                        // Bar i sits at x = i. With axisMinimum −1 there is a free slot before the
                        // first bar.
                        val x = i
                        val y = distanceDetail.numberOfDistance * 10f
                        values.add(BarEntry(x.toFloat(), y))
                    }

                    val dataSet = BarDataSet(values, "")
                    dataSet.setDrawValues(false)
                    // One color entry per bar, all the same blue.
                    val colors = ArrayList<Int>(values.size)
                    for (value in values) {
                        colors.add(colorPurple)
                    }
                    dataSet.colors = colors
                    val barData = BarData(dataSet).apply {
                        // Each bar takes 0.4 of one X unit, leaving gaps between neighbouring
                        // days.
                        barWidth = 0.4f
                    }

                    // Format Axis
                    binding.mChart.getAxisLeft().run {
                        axisMaximum = roundedMaximum.toFloat()
                        setLabelCount(5, true)
                        // The left axis reuses the X-axis text size chosen for the tab, 12 on tab
                        // 0 and 10 otherwise.
                        textSize = chartSetting.textSizeAxisX
                        valueFormatter = DistanceValueFormatter(this@DistanceDetailFragment)
                    }

                    // Format XAxis
                    (binding.mChart.getXAxis() as CustomXAxis).run {
                        axisMinimum = chartSetting.axisMinimum
                        // For example, 7 bars on tab 0 give an X range from −1 to 7, and 31 bars
                        // on tab 1 give −1 to 32.
                        axisMaximum = listTemp.size.plus(chartSetting.axisMaximum)
                        granularity = chartSetting.granularityAxisX
                        setLabelCount(chartSetting.labelCount, false)
                        if (chartSetting.highlightDate) {
                            // The current line is drawn at the last bar index, for example 6.0 for
                            // 7 bars.
                            showCurrentLine(listTemp.size.toFloat() - 1)
                            currentLineTextColor = colorPurple
                        } else {
                            isShowCurrentLine = false
                        }
                        // Limit lines from an earlier emission are cleared so they do not pile up
                        // across redraws.
                        removeAllLimitLines()
                        textSize = chartSetting.textSizeAxisX
                        // The formatter gets the tab's ChartSetting, this fragment and the axis,
                        // so labels follow the chosen dates and highlight flags.
                        valueFormatter = DateAxisFormatter(chartSetting, this@DistanceDetailFragment, this)
                    }

                    binding.mChart.run {
                        data = barData
                        notifyDataSetChanged()
                    }
                }
                // The adapter gets the list in the state's order, not the reversed chart copy.
                distanceDetailByDayAdapter.submitList(state.distance.listDistanceDetail)

                // The texts are skipped when the fragment has no context. The numbers are
                // formatted with Locale.JAPAN and the format string resource.
                context?.let { ctx ->
                    with(state.distance) {
                        binding.mTextAverage.text =
                            String.format(Locale.JAPAN, ctx.getString(R.string.float_format_to_string_dot_two), averageDistance)
                        binding.mTextGrandTotal.text =
                            String.format(Locale.JAPAN, ctx.getString(R.string.float_format_to_string_dot_two), maximumDistance)
                        binding.mTextMaximum.text =
                            String.format(Locale.JAPAN, ctx.getString(R.string.float_format_to_string_dot_two), cumulativeDistance)
                    }
                }
            }
        }

        // A second collector of the same state drives only the overlay. It appears at once when
        // loading starts and hides 300 ms after loading ends.
        coroutineScope.launch {
            distanceDetailViewModelDelegate.value.distanceState.collect { state ->
                if (!state.isLoading) {
                    delay(300)
                }
                binding.viewLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Check Google fit authenticate and get data
     */
    private fun loadFitnessData() {
        // Without Google Fit permission no request is made, and updateChart gets an empty list,
        // which it turns into zeros.
        if (fitnessHelper.checkPermissions(requireActivity())) {
            // Past periods read up to the last instant of the end day, and a period ending today
            // stops at now.
            var endDateTimeConvert = DateUtils2.toEpochSeconds(endDate.with(LocalTime.MAX))
            if (endDate.toLocalDate().isEqual(LocalDate.now())) {
                endDateTimeConvert = DateUtils2.toEpochSeconds(LocalDateTime.now())
            }

            // The start is midnight of the first day when that date lies after the epoch in the
            // system zone; otherwise the request starts at 1 second.
            val startDateTimeConvert = if (tempStartDate.atZone(ZoneId.systemDefault()).toEpochSecond() > 0) {
                DateUtils2.toEpochSeconds(tempStartDate.with(LocalTime.MIN))
            } else {
                1L
            }

            val fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .build()
            // Reads distance deltas aggregated into one bucket per day across the time range.
            val dataReadRequest = DataReadRequest.Builder()
                .setTimeRange(startDateTimeConvert, endDateTimeConvert, TimeUnit.SECONDS)
                .bucketByTime(1, TimeUnit.DAYS)
                .aggregate(DataType.TYPE_DISTANCE_DELTA)
                .build()
            val accountGG = fitnessHelper.getSignInAccount(requireContext(), fitnessOptions)
            Fitness.getHistoryClient(requireActivity(), accountGG)
                .readData(dataReadRequest)
                .addOnCompleteListener(DistanceBucketsCompleteListener(this))
        } else {
            updateChart(emptyList())
        }
    }

    private fun updateDateLabel(time: LocalDateTime, mode: ScheduleMode, isFuture: Boolean) {
        // Tabs 0–2 pass a span of 6, 30 and 181 days, and tab 3 passes 11 months. Any other
        // position leaves the dates unchanged and sets an empty label.
        val periodLabel = when (binding.mTabLayout.selectedTabPosition) {
            0 -> applyTimeRange(time, mode, Granularity.DAY, 6, "yyyy/M/d", "M/d", isFuture)
            1 -> applyTimeRange(time, mode, Granularity.DAY, 30, "yyyy/M/d", "M/d", isFuture)
            2 -> applyTimeRange(time, mode, Granularity.DAY, 181, "yyyy/M/d", "M/d", isFuture)
            3 -> applyTimeRange(time, mode, Granularity.MONTH, 11, "yyyy/M", "yyyy/M", isFuture)
            else -> ""
        }
        binding.mTextReachGoal.text = periodLabel
    }

    fun createChartEntry(value: Float): LimitLine {
        return LimitLine(value, "").apply {
            disableDashedLine()
            lineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
            setLineWidth(0.5f)
        }
    }

    fun updateChart(distanceList: List<Float>) {
        // The values are reversed and wrapped with endDate before going to the view model.
        var chartData = DistanceParams(endDate, distanceList.reversed())

        // With no values, one zero per day from tempStartDate up to and including endDate is sent
        // instead, for example seven zeros for a seven-day period.
        if (chartData.returnDistanceList.isEmpty()) {
            var currentDate = tempStartDate
            val lastDate = endDate
            val listDates = mutableListOf<LocalDateTime>()
            while (currentDate.isBefore(lastDate) || currentDate.isEqual(lastDate)) {
                listDates.add(currentDate)
                currentDate = currentDate.plusDays(1)
            }
            chartData = DistanceParams(endDate, listDates.map {
                0f
            })
        }

        // Tabs 0 and 1 are grouped by day, tab 2 by week and tab 3 by month; other positions send
        // nothing.
        when (binding.mTabLayout.selectedTabPosition) {
            0, 1 -> {
                val viewModel = distanceDetailViewModelDelegate.value
                viewModel.loadDistanceByDay(chartData)
            }
            2 -> {
                val viewModel = distanceDetailViewModelDelegate.value
                viewModel.loadDistanceByWeek(chartData)
            }
            3 -> {
                val viewModel = distanceDetailViewModelDelegate.value
                viewModel.loadDistanceByMonth(chartData)
            }
        }
    }

    /**
     * Beyond returning the label, this overwrites tempStartDate and endDate with the period that
     * DateTimeUtils.getPeriodLabel computed.
     */
    private fun applyTimeRange(
        time: LocalDateTime,
        mode: ScheduleMode,
        granularity: Granularity,
        amount: Int,
        shortPattern: String,
        detailPattern: String,
        isFuture: Boolean
    ): String {
        val result = DateTimeUtils.getPeriodLabel(time, mode, granularity, amount, shortPattern, detailPattern, isFuture)
        tempStartDate = result.first
        endDate = result.second
        return result.third
    }

    /**
     * Jumps back to the period ending now. No later period exists then, so next is disabled and
     * previous enabled. The data is reloaded and the screen scrolled to the top.
     */
    private fun resetToToday() {
        val today = LocalDateTime.now()
        updateDateLabel(today, ScheduleMode.BEFORE_TIME_PERIOD, true)
        binding.mButtonNext.isEnabled = false
        binding.mButtonPrevious.isEnabled = true
        loadFitnessData()
        binding.mScrollView.scrollTo(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from calling resetToToday after the fragment is
        // destroyed.
        countDownTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // A pending tab reload is dropped on pause; onResume redoes it if the state is still
        // loading.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A reload interrupted by onPause leaves isLoading set, so the period is reset and loaded
        // again.
        if (distanceDetailViewModelDelegate.value.distanceState.value.isLoading) {
            resetToToday()
        }
    }

    override fun bind(view: View, extraData: Any?) {
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_before_time_period -> {
                // On the month tab the new period ends before the first of the start month.
                // Otherwise it ends the day before tempStartDate, for example the 14th when the
                // start is the 15th.
                val startTime = if (binding.mTabLayout.selectedTabPosition == 3) {
                    tempStartDate.withDayOfMonth(1)
                } else {
                    tempStartDate
                }
                val targetEndDate = startTime.minusDays(1)
                // Checks that stepping back one more full period still lands after the epoch. The
                // result enables or disables previous and is passed on as isFuture.
                val hasPreviousData = when (binding.mTabLayout.selectedTabPosition) {
                    0 -> DateUtils2.toEpochSeconds(tempStartDate.minusDays(7)) > 0
                    1 -> DateUtils2.toEpochSeconds(tempStartDate.minusDays(31)) > 0
                    2 -> DateUtils2.toEpochSeconds(tempStartDate.minusWeeks(26)) > 0
                    3 -> DateUtils2.toEpochSeconds(tempStartDate.minusMonths(12)) > 0
                    else -> false
                }

                binding.mButtonPrevious.isEnabled = hasPreviousData
                binding.mButtonNext.isEnabled = true

                // updateDateLabel overwrites tempStartDate and endDate here, so loadFitnessData
                // reads the new period.
                updateDateLabel(targetEndDate, ScheduleMode.BEFORE_TIME_PERIOD, hasPreviousData)

                loadFitnessData()
            }
            R.id.button_next_time_period -> {
                val targetEndDate = when (binding.mTabLayout.selectedTabPosition) {
                    // Steps one month forward on the month tab and one day forward otherwise, in
                    // NEXT_TIME_PERIOD mode.
                    3 -> endDate.plusMonths(1)
                    else -> endDate.plusDays(1)
                }
                updateDateLabel(targetEndDate, ScheduleMode.NEXT_TIME_PERIOD, true)

                binding.mButtonPrevious.isEnabled = true
                // endDate has just been replaced, so next is disabled once the new period ends
                // today.
                if (endDate.toLocalDate() == LocalDateTime.now().toLocalDate()) {
                    binding.mButtonNext.isEnabled = false
                }
                loadFitnessData()
            }
            R.id.image_evneren_banner -> {
                val mainViewModel = mainViewModelDelegate.value
                // The click event is sent first; the URL opens only when a banner exists and the
                // fragment has a context.
                mainViewModel.sendClickEvent()
                mainViewModel.mainAdvertisementState.value.evnerenBanner?.let { evneren ->
                    context?.let { ctx ->
                        ctx.openUrl(evneren.url)
                    }
                }
            }
        }
    }

}
