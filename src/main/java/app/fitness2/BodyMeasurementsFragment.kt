/*
 * Shows one body measurement (body fat percentage, height, weight or BMI, chosen by a fragment
 * argument) as a line chart and a list over a period picked with tabs and previous/next buttons.
 * initViews sets the data type and the first period, and the period is kept in tempStartDate and
 * tempEndDate. fetchHealthData reads that range through FitnessHelper. updateChart and
 * calculateBmis turn values into a BodyMeasurementsParam for the view model, and the state
 * collectors in collectData redraw the chart, the list and the loading overlay. The period fields
 * must be set by updateDateLabel before fetchHealthData or collectData read them.
 */
package app.fitness2

import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import app.dialog.BaseFragment2
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import app.chart.axis.AxisLeftConfig.AxisLeftConfigFactory
import app.click.SafeClickListener
import app.click.ViewBindListener
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.tabs.TabLayout
import app.databinding.BodyMeasurementsBinding
import decoration.DividerDecoration
import fitness3.FitnessHelper
import app.media.DateTimeUtils
import app.data.health.HeightViewModelData
import app.data.health.WeightViewModelData
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.media.Granularity
import app.media.ScheduleMode
import app.media.openUrl
import app.media.roundToDecimals
import app.viewdata.BodyMeasurementsParam
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import com.google.android.gms.fitness.data.Field

class BodyMeasurementsFragment : BaseFragment2<BodyMeasurementsViewModel, BodyMeasurementsBinding>(), ViewBindListener {

    companion object {
        /**
         * Builds a solid 0.5-width line in gray_5 at the given y value, with an empty label.
         */
        fun createLimitLine(
            fragment: BodyMeasurementsFragment,
            limit: Float,
        ): LimitLine =
            LimitLine(limit, "").apply {
                disableDashedLine()
                lineColor = ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.gray_5
                )
                setLineWidth(0.5f)
            }
    }

    lateinit var dataType: DataType
    /**
     * Start of the period now shown, written only by updateDateRangeLabel and read by fetching,
     * charting and the previous button.
     */
    lateinit var tempStartDate: LocalDateTime
    /**
     * End of the period now shown; it starts as the current time so that initViews can compute the
     * first period from it.
     */
    var tempEndDate: LocalDateTime = LocalDateTime.now()
    lateinit var fitnessHelper: FitnessHelper
    lateinit var countDownTimer: CountDownTimer
    lateinit var bodyMeasurementsByDayAdapter: BodyMeasurementsAdapter
    lateinit var bodyMeasurementsScreenId: String

    private val bodyMeasurementsViewModel: BodyMeasurementsViewModel by viewModels()

    override fun getViewModel(): BodyMeasurementsViewModel = bodyMeasurementsViewModel
    private val mainViewModel: MainViewModel by activityViewModels()

    lateinit var dataField: Field

    override fun getLayoutId(): Int = R.layout.fragment_body_measurements

    /**
     * Starts three collectors in the given scope: the advertisement banner, the chart and list,
     * and the loading overlay.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            mainViewModel.mainAdvertisementState.collect { state ->
                state.evnerenBanner?.let { banner ->
                    if (banner.imageUrl.isNotEmpty()) {
                        // The banner is shown only when it has a non-empty image URL, and nothing
                        // here hides it again.
                        adapters.BindingAdapters.loadImage(binding.bannerImage as ImageView, banner.imageUrl)
                        binding.bannerImage.visibility = View.VISIBLE
                    }
                }
            }
        }

        scope.launch {
            bodyMeasurementsViewModel.bodyMeasurementsState.collect { state ->
                val bodyMeasurements = state.bodyMeasurements.listBodyMeasurements.reversed()
                if (bodyMeasurements.isEmpty()) {
                    // With no data, the axis is built from a 0..0 data range and the chart gets an
                    // empty LineData, which clears any earlier line.
                    val axisConfig = AxisLeftConfigFactory.create(dataMinValue = 0f, dataMaxValue = 0f, targetMin = null)
                    binding.lineChart.apply {
                        axisLeft.apply {
                            setAxisMinimum(axisConfig.axisMinimum)
                            setAxisMaximum(axisConfig.axisMaximum)
                            setLabelCount(axisConfig.labelCount, axisConfig.isForceLabelCount)
                        }
                        setData(LineData())
                        invalidate()
                    }
                } else {
                    // One date per chart slot from the period start to its end, both included:
                    // months on tab 3, days on the other tabs. DateAxisFormatter uses these dates
                    // for the x labels.
                    val currentDate = tempStartDate
                    val endDate = tempEndDate
                    val datesInRange = arrayListOf<LocalDateTime>()
                    var date = currentDate
                    val selectedTab = binding.tabLayout.selectedTabPosition
                    if (selectedTab == 3) {
                        while (date.isBefore(endDate) || date.isEqual(endDate)) {
                            datesInRange.add(date)
                            date = date.plusMonths(1)
                        }
                    } else {
                        while (date.isBefore(endDate) || date.isEqual(endDate)) {
                            datesInRange.add(date)
                            date = date.plusDays(1)
                        }
                    }

                    val purpleColor = ContextCompat.getColor(requireContext(), R.color.purple)

                    val values = mutableListOf<Entry>()
                    var updateLineColor = false
                    if (bodyMeasurements.isNotEmpty()) {
                        for (i in bodyMeasurements.indices) {
                            // Negative values are placeholders, such as the -1 from updateChart or
                            // calculateBmis, so they leave a gap instead of a point, while later
                            // points keep their own index i as the x value.
                            if (bodyMeasurements[i].value >= 0) {
                                values.add(Entry(i.toFloat(), bodyMeasurements[i].value))
                            }
                            // Today is marked only when the dates and values line up one to one,
                            // the last date is today and the first tab is selected.
                            if (i == bodyMeasurements.size - 1 && datesInRange.size == bodyMeasurements.size) {
                                val lastItemDate = datesInRange[i].toLocalDate()
                                if (lastItemDate.isEqual(LocalDate.now()) && binding.tabLayout.selectedTabPosition == 0) {
                                    updateLineColor = true
                                }
                            }
                        }

                        // If every value was a placeholder, both extremes fall back to 0.
                        val minimumValue = values.map { it.y }.minOrNull() ?: 0f
                        val maximumValue = values.map { it.y }.maxOrNull() ?: 0f
                        val axisConfig = AxisLeftConfigFactory.create(
                            dataMinValue = minimumValue,
                            dataMaxValue = maximumValue,
                            targetMin = 0,
                            targetMax = if (bodyMeasurementsScreenId == "KEY_FAT_PERCENTAGE_SCREEN_ID") 100 else null
                        )
                        val dataSet = LineDataSet(values).apply {
                            setDrawValues(false)
                            setDrawCircleHole(false)
                            setCircleColor(purpleColor)
                            setColor(purpleColor)
                            disableDashedLine()
                        }
                        val lineData = LineData(dataSet)
                        binding.lineChart.apply {
                            axisLeft.apply {
                                setAxisMinimum(axisConfig.axisMinimum)
                                setAxisMaximum(axisConfig.axisMaximum)
                                setLabelCount(axisConfig.labelCount, axisConfig.isForceLabelCount)
                            }
                            (xAxis as CustomXAxis).apply {
                                // The x axis runs from -1 (set in initViews) up to the value
                                // count, and tabs 1 and 2 get one more slot. For example, 7 values
                                // on tab 0 give a range of -1..7.
                                setAxisMaximum(
                                    if (binding.tabLayout.selectedTabPosition == 0 || binding.tabLayout.selectedTabPosition == 3) {
                                        bodyMeasurements.size.toFloat()
                                    } else {
                                        1f + bodyMeasurements.size
                                    }
                                )
                                setTextSize(if (binding.tabLayout.selectedTabPosition == 0) 12F else 10F)
                                setLabelCount(bodyMeasurements.size, false)
                                // Highlight today's point only on the weekly tab
                                if (updateLineColor) {
                                    // Draws the current-day marker at the last index, which is
                                    // today's value.
                                    showCurrentLine(bodyMeasurements.size.toFloat() - 1)
                                    currentLineTextColor = purpleColor
                                } else {
                                    isShowCurrentLine = false
                                }
                                removeAllLimitLines()
                                valueFormatter = DateAxisFormatter(datesInRange, this@BodyMeasurementsFragment, this)
                            }
                            setData(lineData)
                            notifyDataSetChanged()
                        }
                    }
                }
                // The list gets the new values whether or not the chart was drawn.
                bodyMeasurementsByDayAdapter.submitList(state.bodyMeasurements.listBodyMeasurements)
            }
        }

        scope.launch {
            bodyMeasurementsViewModel.bodyMeasurementsState.collect { state ->
                if (state.isLoading.not()) {
                    // When loading ends, the overlay stays up 300 ms longer before it is hidden; a
                    // loading state shows it at once.
                    delay(300L)
                }
                binding.loadingContainer.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Computes one BMI per weight entry, in weight order, and hands the list to updateChart.
     */
    fun calculateBmis(
        bodyWeightModels: List<WeightViewModelData>,
        heightModels: List<HeightViewModelData>,
        defaultHeight: Float) {
        val bmis = mutableListOf<Float>()
        for (weight in bodyWeightModels) {
            // Heights recorded no later than this weight entry
            val availableHeight = heightModels.filter {
                val timestamp = it.timestamp
                // Heights need a timestamp, a positive value and a time that is not after the
                // weight's, so a later height is never used for an earlier weight.
                timestamp != null && it.lastValue > 0F && timestamp.isAfter(weight.timestamp).not()
            }
            val heightLastValue = if (availableHeight.isNotEmpty()) {
                // Of those, the height with the latest startTimestamp wins, with a missing
                // startTimestamp counted as 0; with none left, defaultHeight is used.
                availableHeight.maxBy { it.startTimestamp ?: 0L }.lastValue
            } else {
                defaultHeight
            }
            // BMI is weight over height squared, rounded to one decimal. For example, 70 and 1.75
            // give 70 / 3.0625 = 22.857, stored as 22.9. A non-positive weight or height gives -1,
            // which the chart skips.
            bmis.add(
                (if (heightLastValue > 0F && weight.lastValue > 0F) weight.lastValue / (heightLastValue * heightLastValue) else -1F)
                    .roundToDecimals(1)
            )
        }

        updateChart(bmis)
    }

    /**
     * Jumps back to the period that ends now. Next is disabled because no later period exists, and
     * the page is scrolled to the top.
     */
    fun resetToCurrentPeriod() {
        val now = LocalDateTime.now()
        val today = now
        updateDateLabel(today, ScheduleMode.BEFORE_TIME_PERIOD, true)
        binding.buttonNext.isEnabled = false
        binding.buttonPrevious.isEnabled = true
        fetchHealthData()
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Maps the selected tab to a period size and a label format. Tabs 0, 1 and 2 pass 6, 30 and
     * 181 days, and tab 3 passes 11 months. The label is shown, and the period fields are updated
     * as a side effect.
     */
    fun updateDateLabel(date: LocalDateTime, scheduleMode: ScheduleMode, shouldEnablePreviousButton: Boolean) {
        val labelText = when (binding.tabLayout.selectedTabPosition) {
            0 -> updateDateRangeLabel(date, scheduleMode, Granularity.DAY, 6, "yyyy/M/d", "M/d", shouldEnablePreviousButton)
            1 -> updateDateRangeLabel(date, scheduleMode, Granularity.DAY, 30, "yyyy/M/d", "M/d", shouldEnablePreviousButton)
            2 -> updateDateRangeLabel(date, scheduleMode, Granularity.DAY, 181, "yyyy/M/d", "M/d", shouldEnablePreviousButton)
            3 -> updateDateRangeLabel(date, scheduleMode, Granularity.MONTH, 11, "yyyy/M", "yyyy/M", shouldEnablePreviousButton)
            else -> ""
        }
        binding.selectedPeriod.text = labelText
    }

    /**
     * Without fitness permission, no read is made and updateChart gets an empty list, so the chart
     * shows the placeholder range.
     */
    fun fetchHealthData() {
        if (fitnessHelper.checkPermissions(requireActivity())) {
            when(bodyMeasurementsScreenId) {
                "KEY_FAT_PERCENTAGE_SCREEN_ID",
                "KEY_HEIGHT_SCREEN_ID",
                "KEY_WEIGHT_SCREEN_ID" -> {
                    val dataTypes = listOf(dataType)
                    // The read starts at midnight of the first day. It ends now if the period ends
                    // today, otherwise at the last instant of the end day.
                    val startTime = tempStartDate.with(LocalTime.MIN)
                    val endTime = if (tempEndDate.toLocalDate().isEqual(LocalDate.now())) LocalDateTime.now() else tempEndDate.with(LocalTime.MAX)
                    fitnessHelper.readDays(requireActivity(), dataTypes, startTime, endTime, FitnessResultHandler(this))
                }
                "KEY_BMI_SCREEN_ID" -> {
                    // BMI needs weight and height together, so both types are read and a different
                    // result handler is used.
                    val dataTypes = listOf(DataType.TYPE_WEIGHT, DataType.TYPE_HEIGHT)
                    val startTime = tempStartDate.with(LocalTime.MIN)
                    val endTime = if (tempEndDate.toLocalDate().isEqual(LocalDate.now())) LocalDateTime.now() else tempEndDate.with(LocalTime.MAX)
                    fitnessHelper.readDays(requireActivity(), dataTypes, startTime, endTime, TaskResultHandler(this))
                }
            }
        } else {
            updateChart(emptyList())
        }
    }

    /**
     * Gets the start, end and label text from DateTimeUtils.getPeriodLabel and saves the start and
     * end as the current period. Every period change goes through this method.
     */
    fun updateDateRangeLabel(
        date: LocalDateTime,
        scheduleMode: ScheduleMode,
        granularity: Granularity,
        amount: Int,
        localizedLabelPattern: String,
        localizedCommonLabelPattern: String,
        shouldEnablePreviousButton: Boolean
    ): String {
        val (startTimePeriod, endTimePeriod, labelText) = DateTimeUtils.getPeriodLabel(
            date,
            scheduleMode,
            granularity,
            amount,
            localizedLabelPattern,
            localizedCommonLabelPattern,
            shouldEnablePreviousButton
        )
        tempStartDate = startTimePeriod
        tempEndDate = endTimePeriod

        return labelText
    }

    fun updateChart(bodyMeasurements: List<Float>) {
        val params = if (bodyMeasurements.isEmpty()) {
            // No data: one placeholder value of -1 for every day of the range
            var date = tempStartDate
            val endDate = tempEndDate
            val datesInRange = arrayListOf<LocalDateTime>()
            while (date.isBefore(endDate) || date.isEqual(endDate)) {
                datesInRange.add(date)
                date = date.plusDays(1)
            }
            BodyMeasurementsParam(tempEndDate, List(datesInRange.size) { -1F })
        } else {
            // Real values are reversed before they reach the view model, and the chart collector
            // reverses them again.
            BodyMeasurementsParam(tempEndDate, bodyMeasurements.reversed())
        }
        // Tabs 0 and 1 share one loading method, tab 2 uses another and tab 3 a third; any other
        // position loads nothing.
        when (binding.tabLayout.selectedTabPosition) {
            0, 1 -> bodyMeasurementsViewModel.loadFlowData(params)
            2 -> bodyMeasurementsViewModel.loadBodyMeasurements(params)
            3 -> bodyMeasurementsViewModel.loadSecondaryFlowData(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so that a pending onFinish cannot reset the period once the
        // fragment is gone.
        countDownTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A state still loading on resume means a reload may have been cut off, for example by
        // onPause cancelling the tab timer, so the current period is loaded again.
        if (bodyMeasurementsViewModel.bodyMeasurementsState.value.isLoading) {
            resetToCurrentPeriod()
        }
    }

    override fun bind(view: View, item: Any?) {
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_before_time_period -> {
                val selectedTabPosition = binding.tabLayout.selectedTabPosition

                val adjustedDate = if (selectedTabPosition == 3) {
                    // On the monthly tab the period start is moved to the first of its month, so
                    // that one day earlier falls in the previous month.
                    tempStartDate.withDayOfMonth(1)
                } else {
                    tempStartDate
                }

                // The day before the current period becomes the anchor for the earlier period.
                val beforeLocaldDateTime1 = adjustedDate.minusDays(1)

                // Estimates the start of the period before the new one, one period further back
                // per tab. Previous stays enabled only while that date's epoch second from
                // DateTimeUtils.toEpochSecond2 is positive.
                val nextTime = when (binding.tabLayout.selectedTabPosition) {
                    0 -> tempStartDate.minusDays(7)
                    1 -> tempStartDate.minusDays(31)
                    2 -> tempStartDate.minusWeeks(26)
                    3 -> tempStartDate.minusMonths(12)
                    else -> null
                }
                val isEnablePreviousButton = nextTime != null && DateTimeUtils.toEpochSecond2(nextTime) > 0

                binding.buttonPrevious.isEnabled = isEnablePreviousButton
                binding.buttonNext.isEnabled = true
                updateDateLabel(beforeLocaldDateTime1, ScheduleMode.BEFORE_TIME_PERIOD, isEnablePreviousButton)
                fetchHealthData()
            }

            R.id.button_next_time_period -> {
                val selectedTabPosition = binding.tabLayout.selectedTabPosition
                // The anchor is the day after the current end, or a month later on the monthly
                // tab. updateDateLabel must run first, because the check below reads the new
                // tempEndDate.
                updateDateLabel(
                    date = if (selectedTabPosition == 3) tempEndDate.plusMonths(1)
                    else tempEndDate.plusDays(1),
                    scheduleMode = ScheduleMode.NEXT_TIME_PERIOD,
                    true
                )
                binding.buttonPrevious.isEnabled = true
                // Next is disabled once the period reaches today; otherwise it keeps its earlier
                // state.
                if (tempEndDate.toLocalDate() == LocalDateTime.now().toLocalDate()) {
                    binding.buttonNext.isEnabled = false
                }
                fetchHealthData()
            }

            R.id.image_evneren_banner -> {
                // The click event is sent even if the banner no longer holds a URL to open.
                mainViewModel.sendClickEvent()
                mainViewModel.mainAdvertisementState.value.evnerenBanner?.let { banner ->
                    context?.run { openUrl(banner.url) }
                }
            }
        }
    }

    override fun initViews() {
        binding.loadingContainer.visibility = View.VISIBLE
        // Without a screen id argument the method returns here, after the overlay is shown but
        // before listeners, the adapter, the timer or the period are set up.
        bodyMeasurementsScreenId = arguments?.getString("KEY_BODY_MEASUREMENTS_SCREEN_ID") ?: return

        this.setClickListeners(binding.bannerImage,
            binding.toolbar,
            binding.buttonPrevious,
            binding.buttonNext
        )

        when (bodyMeasurementsScreenId) {
            "KEY_FAT_PERCENTAGE_SCREEN_ID" -> {
                // The data field and unit labels follow the data type. The BMI screen sets no data
                // type because fetchHealthData reads weight and height itself.
                dataType = DataType.TYPE_BODY_FAT_PERCENTAGE
                dataField = Field.FIELD_PERCENTAGE
                binding.toolbar.title = context?.getString(R.string.body_fat_percentage)
                binding.highestUnit.text = context?.getString(R.string.percentage_symbol)
                binding.lowestUnit.text = context?.getString(R.string.percentage_symbol)
            }
            "KEY_BMI_SCREEN_ID" -> {
                binding.toolbar.title = context?.getString(R.string.bmi)
                binding.bmiDescription.visibility = View.VISIBLE
            }
            "KEY_HEIGHT_SCREEN_ID" -> {
                dataType = DataType.TYPE_HEIGHT
                dataField = Field.FIELD_HEIGHT
                binding.toolbar.title = context?.getString(R.string.height)
                binding.highestUnit.text = context?.getString(R.string.centimeter)
                binding.lowestUnit.text = context?.getString(R.string.centimeter)
            }
            "KEY_WEIGHT_SCREEN_ID" -> {
                dataType = DataType.TYPE_WEIGHT
                dataField = Field.FIELD_WEIGHT
                binding.toolbar.title = context?.getString(R.string.weight)
                binding.highestUnit.text = context?.getString(R.string.kilogram)
                binding.lowestUnit.text = context?.getString(R.string.kilogram)
            }
        }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.toolbar.setNavigationOnClickListener(
            BackClickListener(this)
        )

        bodyMeasurementsByDayAdapter = BodyMeasurementsAdapter(listener = this)
        binding.recyclerDetail.adapter = bodyMeasurementsByDayAdapter
        binding.recyclerDetail.addItemDecoration(DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.bg_recycle_divider)))

        // A 500 ms one-shot timer; only onFinish matters, and it reloads the current period for
        // whichever tab is then selected.
        countDownTimer = object : CountDownTimer(500L, 100L) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                resetToCurrentPeriod()
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A timer from an earlier switch is cancelled only while the overlay is visible.
                // The tab change then marks the state as loading, and the timer's reset runs 500
                // ms later.
                if (binding.loadingContainer.visibility == View.VISIBLE) {
                    countDownTimer.cancel()
                }
                bodyMeasurementsViewModel.updateLoadingState(true)
                countDownTimer.start()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Sets the first period from the current time before the first fetch, because
        // fetchHealthData reads tempStartDate.
        updateDateLabel(tempEndDate, ScheduleMode.BEFORE_TIME_PERIOD, true)
        fetchHealthData()

        val axisLabelColor = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val gridColor = ContextCompat.getColor(requireContext(), R.color.gray_4)
        val limitLineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
        binding.lineChart.apply {
            // The chart is display only, with touch disabled, no description, no legend and no
            // right axis.
            setTouchEnabled(false)
            setDescription(null)
            legend.isEnabled = false
            setExtraTopOffset(40F)
            setExtraBottomOffset(10F)
            axisRight.isEnabled = false
            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLinesBehindData(true)
                // The left-axis grid uses gray_5 and the axis line uses gray_4; the local names
                // are crossed.
                this.gridColor = limitLineColor
                disableGridDashedLine()
                axisLineColor = gridColor
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = axisLabelColor
                setTextSize(12F)
            }
            xAxis.apply {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(true)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = gridColor
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                textColor = axisLabelColor
                // An x minimum of -1 leaves one empty slot before index 0. Granularity 1 keeps
                // labels on whole indices, which match the positions in the date list.
                setAxisMinimum(-1F)
                setGranularity(1F)
            }
        }
    }

    override fun setupObservers() {
        // Gives the data binding layout the view model, so the layout can bind to it directly.
        binding.viewModel = bodyMeasurementsViewModel
    }
}
