/*
 * Shows a week of meal nutrition as five bar charts, a feedback card and a list of other
 * nutrients, and lets the user step the period back and forward. initViews sets up the charts with
 * default maxima and calls changePeriod, which stores the period bounds, asks the view model for
 * that range and enables or disables the navigation buttons. collectData collects two view-model
 * flows: one drives the loading indicator and the error dialog, the other fills the card, the list
 * and the charts through updateBarChart. The tempStartDate and birthDate fields, set in initViews
 * and changePeriod, are later read by updateBarChart to compute the average, and onSafeClick moves
 * the period from the stored bounds.
 */
package app.syvarex

import app.click.SafeClickListener
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarData
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.MealGraphWeeklyBinding
import app.media.Granularity
import app.media.ScheduleMode
import app.media.DateTimeUtils.formatDateTime
import app.media.DateTimeUtils.getPeriodLabel
import app.media.roundToDecimals
import app.meal.ui.MealNutritionAdapter
import app.viewdata.MealSummaryItemViewDataModel
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.meal.graphweekly.MealGraphWeeklyViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.BarChartCustomLimitLine
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

class MealGraphWeeklyFragment : SyvaRexFragment<MealGraphWeeklyViewModel, MealGraphWeeklyBinding>(),
    ViewBindListener {

    override fun getLayoutId(): Int = R.layout.fragment_meal_graph_weekly
    private val mealGraphWeeklyViewModel: MealGraphWeeklyViewModel by viewModels()
    override fun getViewModel(): MealGraphWeeklyViewModel = mealGraphWeeklyViewModel
    /**
     * Assigned only by changePeriod, so changePeriod must run before updateBarChart or onSafeClick
     * read it, or the lateinit access throws.
     */
    private lateinit var tempStartDate: LocalDateTime
    /**
     * Starts at the current moment, so the first changePeriod call in initViews builds the period
     * that ends today.
     */
    private var tempEndDate: LocalDateTime = LocalDateTime.now()
    private lateinit var otherNutritionAdapter: MealNutritionAdapter
    /**
     * Set from the fragment arguments in initViews; when null, the chart average uses every day
     * and the previous button keeps its current enabled state.
     */
    private var birthDate: LocalDate? = null

    override suspend fun collectData(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            mealGraphWeeklyViewModel.weeklyGraphState.collect {
                // On an error, the detail view is hidden, a dialog that cannot be cancelled shows
                // the message, and then handleEvent(null) is passed to the view model.
                it.exception?.let { exception ->
                    binding.viewDetail.visibility = View.GONE
                    try {
                        val dialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), 0)
                        dialogBuilder.setCancelable(false)
                        dialogBuilder.setMessage(exception.message)
                        dialogBuilder.setPositiveButton(R.string.ok, PromptClickListener())
                        dialogBuilder.show()
                    } catch (e: Exception) {
                        // The error dialog is optional; failures to show it are ignored
                    }
                    mealGraphWeeklyViewModel.handleEvent(null)
                }
                // Only hiding the loader waits 300 ms; showing it happens at once.
                if (!it.isLoading) {
                    delay(300)
                }
                showLoading(it.isLoading)
            }
        }

        coroutineScope.launch {
            mealGraphWeeklyViewModel.weeklyGraphResult.collect {
                if (it.data != null) {
                    binding.viewDetail.visibility = View.VISIBLE
                }
                it.data?.otherNutritions?.let { items ->
                    otherNutritionAdapter.submitList(items)
                    // The percentage is the registered meal count divided by 21 and scaled to
                    // percent, so a count of 14 gives 66.67, which rounds to 67.
                    binding.maxText.text = String.format(
                        getString(R.string.meal_graph_weekly_feedback_title),
                        mealGraphWeeklyViewModel.weeklyGraphResult.value.data?.registerMealCount?.toFloat()?.div(21)
                            ?.times(100)?.roundToInt()
                    )
                    val registerMealCount = mealGraphWeeklyViewModel.weeklyGraphResult.value.data?.registerMealCount
                    // Count bands choose text and colours: 0 is the empty case, 1 to 6 red, 7 to
                    // 14 orange with the text split at 10, and anything else green with the text
                    // split at 18.
                    when {
                        registerMealCount == 0 -> {
                            binding.minText.text = getString(R.string.meal_graph_weekly_feedback_description_no_meal)
                            binding.maxText.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_0))
                            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                            binding.cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.gray_neutral)
                        }

                        registerMealCount in 1..6 -> {
                            binding.minText.text =
                                getString(R.string.meal_graph_weekly_feedback_description_below_30_percent)
                            binding.maxText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dim_red))
                            binding.cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.red)
                        }

                        registerMealCount in 7..14 -> {
                            binding.minText.text = if ((mealGraphWeeklyViewModel.weeklyGraphResult.value.data?.registerMealCount
                                    ?: 0) <= 10
                            ) {
                                getString(R.string.meal_graph_weekly_feedback_description_below_50_percent)
                            } else {
                                getString(R.string.meal_graph_weekly_feedback_description_below_70_percent)
                            }
                            binding.maxText.setTextColor(ContextCompat.getColor(requireContext(), R.color.brandy_punch))
                            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dim_orange))
                            binding.cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.brandy_punch)
                        }

                        else -> {
                            binding.minText.text = if ((mealGraphWeeklyViewModel.weeklyGraphResult.value.data?.registerMealCount
                                    ?: 0) <= 18
                            ) {
                                getString(R.string.meal_graph_weekly_feedback_description_below_90_percent)
                            } else {
                                getString(R.string.meal_graph_weekly_feedback_description_below_100_percent)
                            }
                            binding.maxText.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
                            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dim_green))
                            binding.cardView.strokeColor = ContextCompat.getColor(requireContext(), R.color.green)
                        }
                    }
                }
                // The charts are redrawn on every emission, even when data is null; a null list
                // makes updateBarChart keep an empty chart.
                updateBarChart(binding.barChartCalories, it.data?.calories, "calorie")
                updateBarChart(binding.barChartProtein, it.data?.proteins, "protein")
                updateBarChart(binding.barChartLipid, it.data?.lipids, "lipid")
                updateBarChart(binding.barChartCarb, it.data?.carbohydrates, "carbohydrate")
                updateBarChart(binding.barChartSaltAmount, it.data?.saltAmounts, "salt_amount")
            }
        }
    }

    override fun initViews() {
        setClickListeners(binding.textSelectedPeriodTime,
            binding.nextButton,
            binding.previousButton,
        )
        activity?.let {
            val callback = it.onBackPressedDispatcher
            callback?.addCallback(viewLifecycleOwner, backPressedCallback)
        }
        binding.toolbar.setNavigationOnClickListener(BackNavigationListener(this))
        // Bundle.getLong gives 0 when the key is absent, so the block still runs and converts 0 to
        // the start of the epoch instead of leaving birthDate null.
        arguments?.getLong("KEY_BIRTHDAY")?.let {
            val birthday = try {
                // The value is read as epoch seconds in the device time zone; a value that cannot
                // be converted leaves birthDate unchanged.
                LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
            } catch (e: Exception) {
                null
            }
            birthday?.let {
                birthDate = birthday.toLocalDate()
            }
        }
        otherNutritionAdapter = MealNutritionAdapter(this)
        binding.recyclerView.adapter = otherNutritionAdapter
        // These maxima match the fallback values that updateBarChart uses when a chart's data is
        // all zero.
        setupChart(binding.barChartCalories, 2400f)
        setupChart(binding.barChartProtein, 120f)
        setupChart(binding.barChartLipid, 80f)
        setupChart(binding.barChartCarb, 360f)
        setupChart(binding.barChartSaltAmount, 12f)
        // Must come after the adapter and charts are set up, because it sets tempStartDate and
        // starts the fetch whose result fills them.
        changePeriod(tempEndDate, ScheduleMode.BEFORE_TIME_PERIOD)
    }

    override fun setupObservers() {
        binding.viewModel = mealGraphWeeklyViewModel
    }

    override fun bind(view: View, any: Any?) {
        TODO("Not yet implemented")
    }

    /**
     * Applies the fixed style: touch, legend and the right axis are off, and the left axis runs
     * from 0 to axisMax with grid lines. The cast of xAxis to CustomXAxis throws if the chart
     * supplies another axis type.
     */
    private fun setupChart(barChart: BarChartCustomLimitLine, axisMax: Float) {

        val textColor = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val lightLineColor = ContextCompat.getColor(requireContext(), R.color.gray_3)
        val axisLineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)

        barChart.apply {
            setTouchEnabled(false)
            setDescription(null)
            legend.isEnabled = false
            axisRight.isEnabled = false
            extraBottomOffset = 10f

            axisLeft.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                setDrawGridLines(true)
                setAxisMinimum(0f)
                setAxisMaximum(axisMax)
                this.axisLineColor = lightLineColor
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                this.textColor = textColor
                setTextSize(11f)
                gridColor = axisLineColor
            }

            (xAxis as CustomXAxis).apply {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(false)
                position = XAxis.XAxisPosition.BOTTOM

                this.axisLineColor = lightLineColor
                disableAxisLineDashedLine()
                typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                this.textColor = textColor
                setTextSize(12f)
            }
        }
    }

    /**
     * With no data, the chart is cleared and its axis keeps the old maximum rounded up to the next
     * multiple of 10, so 2400 becomes 2410. Otherwise each bar is coloured against its target, the
     * left axis is sized to fit both the average target and the highest bar, and a line is drawn
     * at that average.
     */
    private fun updateBarChart(
        barChart: BarChartCustomLimitLine,
        data: List<MealSummaryItemViewDataModel>?,
        type: String
    ) {

        // Step used to round the axis maximum: 400 for calories, 4 for salt and 40 for the other
        // nutrients.
        val tempAxisMax =
            when (type) {
                "calorie" -> 400
                "salt_amount" -> 4
                else -> 40
            }
        if (data.isNullOrEmpty()) {
            val modifiedValue = barChart.axisLeft.axisMaximum
            val positiveValue = if (modifiedValue < 0f) 0f else modifiedValue
            val calculatedAxis = try {
                if (positiveValue >= 0) ((positiveValue.toInt().div(10)) + 1) * 10 else
                    (positiveValue - positiveValue % 10).toInt()
            } catch (e: Exception) {
                0
            }
            barChart.axisLeft.setAxisMaximum(calculatedAxis.toFloat())
            barChart.axisLeft.setLabelCount(5, true)
            barChart.data = BarData()
            barChart.invalidate()
        } else {

            val textGreenColor = ContextCompat.getColor(requireContext(), R.color.green)
            val graySolidColor = ContextCompat.getColor(requireContext(), R.color.gray_0)
            var averageTarget = 0.0

            // The sum of every day's target is divided by the day count to draw the average line.
            data.forEach {
                averageTarget += it.target
            }
            var divergence = data.size

            val startDate = birthDate

            // When the birth date falls after the period start, the average only counts the days from it
            if (startDate != null && startDate.isAfter(tempStartDate.toLocalDate())) {
                val distance =
                    Duration.between(tempStartDate, startDate.atTime(tempStartDate.toLocalTime())).toDays()
                // The day count includes the birth date. If the birth date is two days after the
                // start of a seven-day period, distance is 2 and the divisor is 5.
                divergence = data.size - distance.toInt()
            }

            // The divisor comes from the day count. When it is zero, the float division gives an
            // infinite or NaN value instead of throwing.
            var averageValue = (averageTarget / divergence).toFloat()

            // The axis must hold whichever is larger, the average target or the highest intake, so
            // neither the line nor a bar is cut off.
            var axisMax: Float = averageValue
            if (data.maxOf { it.current } > averageValue) {
                axisMax = data.maxOf { it.current }.toFloat()
            }

            // The salt line value is rounded to two decimals and lowered by 0.01. This happens
            // after axisMax was taken, so only the line and its label move.
            if (type == "salt_amount") {
                averageValue = averageValue.roundToDecimals(2) - 0.01f
            }

            // Round the axis maximum up to the next multiple of the step
            val modifiedValue = if (axisMax < 0f) 0f else axisMax
            // Integer division rounds up to the next whole step, even when the value is already a
            // multiple: for calories, 1850 gives 2000, and 2000 gives 2400.
            var calculatedAxis =
                if (modifiedValue >= 0) {
                    try {
                        tempAxisMax.times((modifiedValue.toInt().div(tempAxisMax)) + 1)
                    } catch (e: Exception) {
                        0
                    }
                } else {
                    (modifiedValue - modifiedValue % tempAxisMax).toInt()
                }.toFloat()

            val values: MutableList<BarEntry> = mutableListOf()
            // Each bar's x value is its index in data, which the colour loop below uses to find
            // the item again.
            data.forEachIndexed { index, item ->
                values.add(
                    BarEntry(
                        index.toFloat(),
                        item.current.toFloat()
                    )
                )
            }
            val dataSet = BarDataSet(values).apply {
                setDrawValues(false)
            }

            val colors: MutableList<Int> = mutableListOf()
            values.forEach {
                val item = data[it.x.toInt()]
                // Bar colour depends on how the intake compares with the target
                val colorRes = if (item.target == 0.0) {
                    R.color.green
                } else {
                    // The item's own type field selects the rule, not the type parameter. For a
                    // calorie target of 2000, an intake of 2100 is red, 1700 (below 1800) is light
                    // green and 1900 is green.
                    when (item.type) {
                        "protein" -> if (item.current >= item.target) R.color.green else R.color.light_green

                        "lipid", "calorie", "carbohydrate" -> when {
                            item.current > item.target -> R.color.crimson_red_alizarin
                            item.current < item.target * 90 / 100 -> R.color.light_green
                            else -> R.color.green
                        }

                        "salt_amount" -> if (item.current >= item.target) {
                            R.color.crimson_red_alizarin
                        } else {
                            R.color.green
                        }

                        else -> R.color.light_green
                    }
                }
                colors.add(ContextCompat.getColor(requireContext(), colorRes))
            }
            dataSet.colors = colors

            val barData = BarData(dataSet).apply {
                barWidth = 0.4f
            }
            barChart.axisLeft.apply {
                // A zero maximum means both the targets and the intakes are zero, so the axis
                // falls back to the same defaults that setupChart uses.
                if (axisMax == 0f) {
                    calculatedAxis = when (type) {
                        "protein" -> 120f
                        "lipid" -> 80f
                        "calorie" -> 2400f
                        "carbohydrate" -> 360f
                        else -> 12f
                    }
                }
                setAxisMaximum(calculatedAxis)
                setLabelCount(5, true)
                setDrawLimitLinesBehindData(true)
                // Old lines are removed first so that repeated updates do not stack average lines.
                removeAllLimitLines()
                if (averageValue > 0) {
                    // The label uses the unit of the first item, which formats it to zero, one or
                    // two decimals through formatValue.
                    val axisLabel = formatValue(data.first().type, averageValue)
                    val limitLine = LimitLine(averageValue, axisLabel).apply {
                        lineColor = textGreenColor
                        setLineWidth(1f)
                        textColor = textGreenColor
                        labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                        setTextSize(11f)
                        typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_bold)
                    }
                    addLimitLine(limitLine)
                }

                setTextSize(11f)
                valueFormatter = AxisLabelFormatter(this@MealGraphWeeklyFragment, type)
            }

            (barChart.xAxis as CustomXAxis).apply {
                // Running from -1 to size leaves one empty slot on each side of bars 0 to size-1.
                setAxisMinimum(-1f)
                setAxisMaximum(data.size.toFloat())
                setGranularity(1f)

                setLabelCount(data.size, false)
                setTextSize(12f)

                val date = try {
                    // Only the last item's date is checked; a date that cannot be parsed as
                    // yyyy-MM-dd gives null and turns the highlight off.
                    LocalDate.parse(data.last().date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault()))
                } catch (e: Exception) {
                    null
                }
                // Highlight the last label when the period ends today
                if (date == LocalDate.now()) {
                    showCurrentLine(data.size - 1f)
                    currentLineTextColor = graySolidColor
                } else {
                    isShowCurrentLine = false
                }
                valueFormatter = DayOfWeekAxisFormatter(data)
            }

            barChart.data = barData
            barChart.notifyDataSetChanged()
        }
    }

    /**
     * Calories are shown with no decimals, salt with two and every other unit with one, each
     * rounded with roundToDecimals before formatting into the string resource.
     */
    fun formatValue(unit: String, value: Float): String {
        return when (unit) {
            "calorie" -> String.format(
                getString(R.string.meal_format_float),
                value.roundToDecimals(0)
            )
            "salt_amount" -> String.format(
                getString(R.string.float_format_to_string_dot_two_comma),
                value.roundToDecimals(2)
            )
            else -> String.format(
                getString(R.string.float_format_to_string_dot_one_comma),
                value.roundToDecimals(1)
            )
        }
    }

    private fun changePeriod(
        dateTime: LocalDateTime,
        mode: ScheduleMode
    ) {
        // The first two values of the returned triple become the period bounds and the third is
        // the label text shown between the arrows.
        val chartDates = getPeriodLabel(
            date = dateTime,
            timePeriodType = mode,
            periodType = Granularity.DAY,
            amount = 6,
            startDatePattern = "yyyy/M/d (E)",
            endDatePattern = "yyyy/M/d (E)",
            subtractPeriod = true,
            locale = Locale.JAPAN
        )
        tempStartDate = chartDates.first
        tempEndDate = chartDates.second
        binding.textSelectedPeriodTime.text = chartDates.third
        // Each period change starts a new fetch; its result reaches the charts through the
        // weeklyGraphResult collector in collectData.
        mealGraphWeeklyViewModel.getMealGraphWeekly(
            startDate = formatDateTime(
                tempStartDate,
                "yyyy/M/d"
            ),
            endDate = formatDateTime(
                tempEndDate,
                "yyyy/M/d"
            )
        )
        // Going back is allowed only if the birth date falls on or before the day just before the
        // current start.
        birthDate?.let {
            binding.previousButton.isEnabled =
                it.isBefore(tempStartDate.minusDays(1).toLocalDate()) || it.isEqual(
                    tempStartDate.minusDays(1)
                        .toLocalDate()
                )
        }
        // Next is enabled only while the period ends before today, so the user cannot move into
        // future days.
        binding.nextButton.isEnabled =
            tempEndDate.toLocalDate() < LocalDateTime.now().toLocalDate()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Previous anchors one day before the current start and next anchors one day after the current
     * end, so consecutive periods do not overlap. Clicks on the period text match neither branch
     * and do nothing.
     */
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_before_time_period -> {
                changePeriod(
                    tempStartDate.minusDays(1),
                    ScheduleMode.BEFORE_TIME_PERIOD
                )
            }
            R.id.button_next_time_period -> {
                changePeriod(
                    tempEndDate.plusDays(1),
                    ScheduleMode.NEXT_TIME_PERIOD
                )
            }
        }
    }
}
