/*
 * Shows heart-rate history for a selected period as a candlestick chart and a list, where tab 0 is
 * a single day in hours and tabs 1 to 4 are longer ranges in days or months. updateDateLabel calls
 * applyRangeLabel, which sets the shared range fields tempStartDate and currentDate.
 * refreshChartData then builds time slots from those fields and either reads Google Fit data
 * through FitnessHelper or calls loadIntradayEntries or loadDayEntries, which pass the slots to
 * the view model. collectData watches heartRateState and rebuilds the chart, the list and the
 * loading overlay. Because tempStartDate is lateinit, a label update must run before any chart
 * refresh, as initViews does.
 */
package app.heartrate

import app.dialog.BaseFragment2
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleData
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.tabs.TabLayout
import app.databinding.HeartRateDetailBinding
import decoration.DividerDecoration
import fitness3.FitnessHelper
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.chart.HeartRateParamsByDay
import app.chart.HeartRateParamsByHour
import app.media.DateTimeUtils
import app.media.Granularity
import app.media.ScheduleMode
import app.media.openUrl

/**
 * A screen that joins heart-rate period navigation, tab-based granularity and chart drawing over
 * HeartRateDetailViewModel, and reacts to clicks through ViewBindListener.
 */
class HeartRateDetailFragment :
    BaseFragment2<HeartRateDetailViewModel, HeartRateDetailBinding>(), ViewBindListener {
    /**
     * Created in initViews; collectData submits lists to it, so data must not arrive before
     * initViews runs.
     */
    private lateinit var heartRateDetailByDayAdapter: HeartRateDetailAdapter
    private val heartRateDetailViewModel: HeartRateDetailViewModel by viewModels()
    override fun getViewModel(): HeartRateDetailViewModel = heartRateDetailViewModel
    lateinit var fitnessHelper: FitnessHelper
    /**
     * Start of the displayed range, written only by applyRangeLabel; reading it before the first
     * label update throws UninitializedPropertyAccessException.
     */
    private lateinit var tempStartDate: LocalDateTime
    /**
     * End of the displayed range; it starts as now and is overwritten by applyRangeLabel on every
     * label update.
     */
    private var currentDate: LocalDateTime = LocalDateTime.now()
    /**
     * Shared with the hosting activity, so banner state and click events come from the
     * activity-wide MainViewModel.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Starts three independent collectors in the given scope: the banner, the chart and list, and
     * the loading overlay.
     */
    override suspend fun collectData(scope: CoroutineScope) {

        scope.launch {
            mainViewModel.mainAdvertisementState.collect {
                val evnerenBanner = it.evnerenBanner
                // The banner is only ever made visible here; no branch in this collector hides it
                // again.
                if (evnerenBanner != null && evnerenBanner.imageUrl.isNotEmpty()) {
                    adapters.BindingAdapters.loadImage(binding.evnerenBanner as ImageView, evnerenBanner.imageUrl)
                    binding.evnerenBanner.visibility = View.VISIBLE
                }
            }
        }
        scope.launch {
            heartRateDetailViewModel.heartRateState.collect {
                // The chart uses the reversed list, while the list adapter below gets the reversed
                // order only on tab 0.
                val data = it.heartRate.listHeartRateDetail.reversed()
                if (data.isNullOrEmpty()) {
                    binding.chart.setData(null)
                    binding.chart.invalidate()
                } else {
                    val colorRed = ContextCompat.getColor(requireContext(), R.color.red)

                    // An all-zero day would leave the axis without height, so 120 bpm serves as
                    // the fallback peak.
                    var max: Float = data.maxOf { item -> item.highestValue }.toFloat()
                    if (max == 0f) {
                        max = 120f
                    }
                    val maxSteps = if (max < 0) {
                        0f * 1f
                    } else {
                        max * 1f
                    }
                    var maxPassSegment = 0
                    // Always lands strictly above the peak: a max of 130 gives (3 + 1) * 40 = 160,
                    // and a max of exactly 160 gives 200.
                    try { //Round up to the next multiple of 40
                        maxPassSegment = if (maxSteps >= 0) {
                            (maxSteps.toInt() / 40 + 1) * 40
                        } else {
                            (maxSteps - maxSteps % 40).toInt()
                        }
                    } catch (ex: Exception) {

                    }
                    // On tab 0 each candle sits at the hour of its timestamp (0 to 23), so gaps in
                    // hours stay gaps; other tabs place candles by position in the reversed list.
                    val values = data.mapIndexed { index, item ->
                        val high = item.highestValue.toFloat()
                        val low = item.lowestValue.toFloat()
                        var finalHigh = high
                        var finalLow = low
                        // Give a flat candle a visible height
                        if (high > 0f && high == low) {
                            finalHigh += 0.5f
                            finalLow -= 0.5f
                        }
                        return@mapIndexed if (binding.tabLayout.selectedTabPosition == 0) {
                            // Open is set to the high and close to the low, so each candle counts
                            // as decreasing; the increasing and decreasing colours are both red,
                            // so colour does not depend on this.
                            CandleEntry(
                                item.date.hour.toFloat(), finalHigh, finalLow, finalHigh, finalLow
                            )
                        } else {
                            CandleEntry(
                                index.toFloat(), finalHigh, finalLow, finalHigh, finalLow
                            )
                        }
                    }
                    val set = CandleDataSet(values)
                    set.setDrawValues(false)
                    set.setColor(colorRed)
                    set.shadowColor = colorRed
                    set.setShadowWidth(0.5f)
                    // Hour candles are packed more tightly (0.1) than day or month candles (0.3);
                    // the result is kept within 0 to 0.45.
                    var barSpace = if (binding.tabLayout.selectedTabPosition == 0) 0.1f else 0.3f
                    if (barSpace < 0f) barSpace = 0f
                    if (barSpace > 0.45f) barSpace = 0.45f
                    set.barSpace = barSpace
                    set.decreasingColor = colorRed
                    set.decreasingPaintStyle = Paint.Style.FILL
                    set.increasingColor = colorRed
                    set.increasingPaintStyle = Paint.Style.FILL
                    set.setDrawValues(false)
                    val chartData = CandleData(set)
                    binding.chart.apply {
                        val leftAxis = getAxisLeft()
                        // The y range runs from 0 to the rounded-up peak, with 5 forced labels, so
                        // the step equals maxPassSegment / 4, for example 160 gives 0, 40, 80,
                        // 120, 160.
                        leftAxis.setAxisMinimum(0f * 1f)
                        leftAxis.setAxisMaximum(maxPassSegment.toFloat())
                        leftAxis.setLabelCount(5, true)
                        leftAxis.valueFormatter = IntegerAxisFormatter(this)
                        val xAxis = getXAxis() as CustomXAxis
                        // Tab 0 spans -1 to 25 so hours 0 to 23 have a margin on both sides; tabs
                        // 1 and 4 end at data.size and the other tabs one slot further.
                        xAxis.setAxisMaximum(
                            when (binding.tabLayout.selectedTabPosition) {
                                0 -> 25f
                                1 -> (data.size).toFloat()
                                4 -> (data.size).toFloat()
                                else -> (data.size + 1).toFloat()
                            }
                        )
                        xAxis.setAxisMinimum(-1f)
                        xAxis.setTextSize(
                            if (binding.tabLayout.selectedTabPosition == 0 || binding.tabLayout.selectedTabPosition == 1) 12f else 10f
                        )
                        xAxis.setLabelCount(
                            if (binding.tabLayout.selectedTabPosition == 0) 25 else data.size,
                            false
                        )
                        // The current-position marker is drawn only on tab 1 when the range ends
                        // today, at the last candle index.
                        if (currentDate.toLocalDate() == LocalDate.now() && binding.tabLayout.selectedTabPosition == 1) {
                            xAxis.showCurrentLine(data.size - 1f)
                            xAxis.currentLineTextColor = colorRed
                        } else {
                            xAxis.isShowCurrentLine = false
                        }
                        // Limit lines from an earlier render are cleared before the new data is
                        // set.
                        xAxis.removeAllLimitLines()
                        // The formatter receives the same reversed list so that x positions map
                        // back to the items' dates.
                        xAxis.valueFormatter = (DateAxisFormatter(this@HeartRateDetailFragment, data, xAxis))

                        setData(chartData)
                        notifyDataSetChanged()
                    }
                }
                // This runs for empty data too, so the list is cleared whenever the chart is
                // cleared.
                heartRateDetailByDayAdapter.submitList(
                    if (binding.tabLayout.selectedTabPosition == 0) it.heartRate.listHeartRateDetail.reversed() else it.heartRate.listHeartRateDetail
                )
            }
        }
        // Hiding waits 300 ms after loading finishes, while showing is immediate, so the overlay
        // does not flash off before the chart redraws.
        scope.launch {
            heartRateDetailViewModel.heartRateState.collect {
                if (!it.isLoading) {
                    delay(300)
                }
                binding.loadingLayout.visibility = when (it.isLoading) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }
    }

    /**
     * Builds the request for the current tab from tempStartDate and currentDate; tab 0 asks for
     * hourly slots and tabs 1 to 4 ask for day slots.
     */
    private fun refreshChartData() {
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                // For today the range stops at the current moment; past days run to the end of the
                // day.
                val endDate = if (currentDate.toLocalDate() == LocalDate.now()) {
                    LocalDateTime.now()
                } else {
                    currentDate.with(LocalTime.MAX)
                }
                val fromDate =
                    if (tempStartDate.atZone(ZoneId.systemDefault()).toEpochSecond() > 0) {
                        tempStartDate.with(LocalTime.MIN)
                    } else {
                        try {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(1), ZoneId.systemDefault()
                            )
                        } catch (ex: java.lang.Exception) {
                            null
                        }
                    }
                // Two-hour slots from midnight of the start day up to the end of currentDate's
                // day; for a single day this gives 00:00, 02:00, through 22:00, which is 12 slots.
                val listTime: ArrayList<LocalDateTime> = arrayListOf()
                var timeBefore = fromDate?.with(LocalTime.MIN)
                while (timeBefore != null && timeBefore.isAfter(currentDate.with(LocalTime.MAX)).not()) {
                    listTime.add(timeBefore)
                    timeBefore = timeBefore.plusHours(2)
                }
                // With no start date the slot list is empty, and the view model is called with no
                // Fit read.
                if (fromDate == null) {
                    loadIntradayEntries(HeartRateParamsByHour(listTime))
                    return
                }
                // The Fit read is made only with granted permissions; otherwise the view model
                // gets the bare slot list directly.
                if (fitnessHelper.checkPermissions(requireActivity())) {
                    val dataType = listOf(DataType.TYPE_HEART_RATE_BPM)
                    val watchHeartRateType = listOf(DataType.AGGREGATE_HEART_RATE_SUMMARY)
                    // The read starts one nanosecond before fromDate; the callback object receives
                    // the slots and the range.
                    fitnessHelper.readHourly(
                        requireActivity(),
                        dataType, fromDate.minusNanos(1), endDate, FetchHourlyDataAction(
                            this, dataType, fromDate, endDate, watchHeartRateType, listTime
                        )
                    )
                } else loadIntradayEntries(HeartRateParamsByHour(listTime))
            }

            1, 2, 3, 4 -> {
                val endDate = if (currentDate.toLocalDate() == LocalDate.now()) {
                    LocalDateTime.now()
                } else {
                    currentDate.with(LocalTime.MAX)
                }
                val fromDate =
                    if (tempStartDate.atZone(ZoneId.systemDefault()).toEpochSecond() > 0) {
                        tempStartDate.with(LocalTime.MIN)
                    } else {
                        try {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(1), ZoneId.systemDefault()
                            )
                        } catch (ex: java.lang.Exception) {
                            null
                        }
                    }
                // One LocalDate per day from tempStartDate to currentDate inclusive, for example 7
                // entries on tab 1; the loop ignores the null fallback used for fromDate.
                val listTime: ArrayList<LocalDate> = arrayListOf()
                var timeBefore = tempStartDate.toLocalDate()
                while (timeBefore.isAfter(currentDate.toLocalDate()).not()) {
                    listTime.add(timeBefore)
                    timeBefore = timeBefore.plusDays(1)
                }
                if (fromDate == null) {
                    loadDayEntries(HeartRateParamsByDay(listTime))
                    return
                }
                if (fitnessHelper.checkPermissions(requireActivity())) {
                    val dataType = listOf(DataType.TYPE_HEART_RATE_BPM)
                    val watchHeartRateType = listOf(DataType.AGGREGATE_HEART_RATE_SUMMARY)
                    // The daily aggregate read is used for every tab from 1 to 4; the grouping
                    // into days, weeks or months is chosen later in loadDayEntries.
                    fitnessHelper.readDailyAggregate(
                        requireActivity(),
                        dataType, fromDate.minusNanos(1), endDate, WeeklyDataTaskHandler(
                            watchHeartRateType, this, listTime
                        )
                    )
                } else loadDayEntries(HeartRateParamsByDay(listTime))
            }
        }

    }

    /**
     * Besides returning the label text, this stores the computed range in tempStartDate and
     * currentDate; refreshChartData depends on this side effect.
     */
    private fun applyRangeLabel(
        time: LocalDateTime,
        mode: ScheduleMode,
        chunk: Granularity,
        amount: Int,
        formatDateStartEnd: String,
        formatDateEnd: String,
        addNow: Boolean
    ): String {
        val (from, to, text) = DateTimeUtils.getPeriodLabel(
            time, mode, chunk, amount, formatDateStartEnd, formatDateEnd, addNow
        )
        tempStartDate = from
        currentDate = to
        return text
    }

    /**
     * Moves the range so that it ends now, disables "next" because no later period exists,
     * reloads, and scrolls back to the top.
     */
    private fun resetToToday() {
        val currentTime = LocalDateTime.now()
        updateDateLabel(currentTime, ScheduleMode.BEFORE_TIME_PERIOD, true)
        binding.buttonNext.isEnabled = false
        binding.buttonBefore.isEnabled = true
        refreshChartData()
        binding.scrollView.scrollTo(0, 0)
    }


    private fun updateDateLabel(time: LocalDateTime, mode: ScheduleMode, addNow: Boolean) {
        // Each tab passes its own span to DateTimeUtils.getPeriodLabel: tab 0 one hour unit, tab 1
        // six days, tab 2 thirty days, tab 3 181 days, and tab 4 eleven months with year/month
        // formats. Any other tab yields an empty label and leaves the range unchanged.
        binding.selectedPeriodText.text = when (binding.tabLayout.selectedTabPosition) {
            0 -> applyRangeLabel(
                time,
                mode,
                Granularity.HOUR,
                1, "yyyy/M/d", "M/d", addNow=addNow
            )

            1 -> applyRangeLabel(
                time,
                mode,
                Granularity.DAY,
                6, "yyyy/M/d", "M/d", addNow = addNow
            )

            2 -> applyRangeLabel(
                time,
                mode,
                Granularity.DAY,
                30, "yyyy/M/d", "M/d", addNow = addNow
            )

            3 -> applyRangeLabel(
                time,
                mode,
                Granularity.DAY,
                181, "yyyy/M/d", "M/d", addNow = addNow
            )

            4 -> applyRangeLabel(
                time,
                mode,
                Granularity.MONTH,
                11, "yyyy/M", "yyyy/M", addNow = addNow
            )

            else -> ""
        }
    }


    /**
     * Tabs 1 and 2 both load daily values, tab 3 loads weekly and tab 4 monthly; tab 0 makes no
     * call here.
     */
    fun loadDayEntries(params: HeartRateParamsByDay) {
        when (binding.tabLayout.selectedTabPosition) {
            1, 2 -> {
                heartRateDetailViewModel.loadDaily(params)
            }

            3 -> {
                heartRateDetailViewModel.loadWeekly(params)
            }

            4 -> {
                heartRateDetailViewModel.loadMonthly(params)
            }
        }
    }

    fun loadIntradayEntries(params: HeartRateParamsByHour) {
        heartRateDetailViewModel.loadHourly(params)
    }


    /**
     * Cancelling stops a pending countdown from calling resetToToday while the fragment is not in
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer.cancel()
    }

    override fun onStop() {
        super.onStop()
        countDownTimer.cancel()
    }

    /**
     * A load still marked as running on resume, for example a tab change whose countdown was
     * cancelled in onPause, is restarted from today.
     */
    override fun onResume() {
        super.onResume()
        if (heartRateDetailViewModel.heartRateState.value.isLoading) {
            resetToToday()
        }
    }

    override fun bind(view: View, item: Any?) {}
    /**
     * Click handling for the banner and the two period buttons; the toolbar is registered as well
     * but has no branch here.
     */
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.image_evneren_banner -> {
                mainViewModel.sendClickEvent()
                val evnerenBanner = mainViewModel.mainAdvertisementState.value.evnerenBanner
                if (evnerenBanner != null) {
                    context?.openUrl(evnerenBanner.url)
                }
            }
            R.id.button_next_time_period -> {
                // The new anchor lies one day (one month on tab 4) past the current end, and
                // NEXT_TIME_PERIOD mode builds the range forward from it.
                val nextTimeCurrent = if (binding.tabLayout.selectedTabPosition == 4) {
                    currentDate.plusMonths(1)
                } else {
                    currentDate.plusDays(1)
                }
                updateDateLabel(
                    nextTimeCurrent,
                    ScheduleMode.NEXT_TIME_PERIOD,
                    true
                )
                binding.buttonBefore.isEnabled = true
                // "Next" is disabled once the new range ends on today's date.
                if (currentDate.toLocalDate() == LocalDateTime.now().toLocalDate()) {
                    binding.buttonNext.isEnabled = false
                }
                refreshChartData()
            }

            R.id.button_before_time_period -> {
                (if (binding.tabLayout.selectedTabPosition == 4) tempStartDate.withDayOfMonth(1)
                else tempStartDate).minusDays(1).also {
                    // "Before" stays enabled only while a further step back of the tab's span
                    // still yields a positive epoch second. This flag is also passed on as addNow.
                    val enableBefore = when (binding.tabLayout.selectedTabPosition) {
                        0 -> DateTimeUtils.toEpochSecond2(tempStartDate.minusDays(1)) > 0
                        1 -> DateTimeUtils.toEpochSecond2(tempStartDate.minusDays(7)) > 0
                        2 -> DateTimeUtils.toEpochSecond2(tempStartDate.minusDays(31)) > 0
                        3 -> DateTimeUtils.toEpochSecond2(tempStartDate.minusWeeks(26)) > 0
                        4 -> DateTimeUtils.toEpochSecond2(tempStartDate.minusMonths(12)) > 0
                        else -> false
                    }
                    binding.buttonBefore.isEnabled = enableBefore
                    binding.buttonNext.isEnabled = true
                    updateDateLabel(
                        it,
                        ScheduleMode.BEFORE_TIME_PERIOD,
                        enableBefore
                    )
                    refreshChartData()
                }
            }

        }
    }

    /**
     * Created in initViews; tab changes restart it, and its finish triggers resetToToday.
     */
    private lateinit var countDownTimer: CountDownTimer
    companion object {
        const val INITIAL_TAB_INDEX = 0

        /**
         * Builds a solid gray reference line, 0.5 wide and without a label, at the given y value.
         */
        fun createBaseDataSet(
            instance: HeartRateDetailFragment, baseNumber: Float
        ): LimitLine {
            val entry = LimitLine(baseNumber, "")
            entry.disableDashedLine()
            entry.lineColor = ContextCompat.getColor(instance.requireContext(), R.color.gray_5)
            entry.setLineWidth(0.5f)
            return entry
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_heart_rate_detail
    }

    /**
     * The order matters: the adapter and the timer must exist before data or tab events arrive,
     * and updateDateLabel must set tempStartDate before the final refreshChartData.
     */
    override fun initViews() {
        binding.loadingLayout.visibility = View.VISIBLE
        this.setClickListeners(binding.evnerenBanner,
            binding.toolbar,
            binding.buttonBefore,
            binding.buttonNext
        )
        // Bound to the view lifecycle, so the back callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
        binding.toolbar.setNavigationOnClickListener(BackButtonListener(this))
        heartRateDetailByDayAdapter = HeartRateDetailAdapter(this@HeartRateDetailFragment)
        binding.recycler.adapter = heartRateDetailByDayAdapter
        binding.recycler.addItemDecoration(
            DividerDecoration(
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_recycle_divider)
            )
        )
        // 500 ms countdown with no tick work; quick tab switches keep restarting it, so the reset
        // happens 500 ms after the last switch.
        countDownTimer = object : CountDownTimer(500, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                resetToToday()
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A countdown can be pending only while the overlay is visible, so it is cancelled
                // before being started again.
                val checkRunTimer = binding.loadingLayout.visibility == View.VISIBLE
                if (checkRunTimer) {
                    countDownTimer.cancel()
                }
                // Marking the state as loading shows the overlay right away through the loading
                // collector.
                heartRateDetailViewModel.setLoading(true)
                countDownTimer.start()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        updateDateLabel(currentDate, ScheduleMode.BEFORE_TIME_PERIOD, true)
        val gray2 = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val gray3 = ContextCompat.getColor(requireContext(), R.color.gray_3)
        val gray5 = ContextCompat.getColor(requireContext(), R.color.gray_5)
        // A static chart: touch is off, and there is no legend, description or right axis.
        binding.chart.apply {
            setTouchEnabled(false)
            description = null
            legend.isEnabled = false
            extraBottomOffset = 10f
            axisRight.isEnabled = false
            val leftAxis = getAxisLeft()
            leftAxis.setDrawLabels(true)
            leftAxis.setDrawAxisLine(false)
            leftAxis.setDrawGridLines(true)
            leftAxis.setAxisMinimum(0f * 1f)
            // A placeholder maximum; collectData replaces it when non-empty data arrives.
            leftAxis.setAxisMaximum(10000f)
            leftAxis.axisLineColor = gray3
            leftAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
            leftAxis.textColor = gray2
            leftAxis.setTextSize(11f)
            leftAxis.gridColor = gray5

            val xAxis = getXAxis() as CustomXAxis
            xAxis.setDrawGridLines(false)
            xAxis.setDrawLimitLinesBehindData(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.axisLineColor = gray3
            xAxis.disableAxisLineDashedLine()
            xAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
            xAxis.textColor = gray2
            xAxis.setTextSize(12f)
        }
        // The first load for the initial tab uses the range set by updateDateLabel above.
        refreshChartData()
    }

    override fun setupObservers() {
        // Gives the layout binding access to the view model for data binding.
        binding.setViewModel(heartRateDetailViewModel)
    }

}
