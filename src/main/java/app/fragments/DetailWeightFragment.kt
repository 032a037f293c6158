/*
 * Shows a weight history as a line chart plus a list for one of four period tabs, and lets the
 * user page back and forward through periods. A tab change or a paging tap becomes a period on the
 * view model through setPeriod, and loadWeightData then asks the view model to fetch that period.
 * collectData observes the resulting flows and redraws the title, paging buttons, loading overlay,
 * chart and list. Tab changes are debounced by a 500 ms timer whose pending flag survives pause
 * and resume. Child screens for adding a weight or viewing one day report back through fragment
 * results, and going back reports whether a refresh is needed.
 */
package app.fragments

import app.click.SafeClickListener
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import addweight.AddWeightFragment
import app.detaildata.ui.DetailDataAdapter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import app.chart.axis.AxisLeftConfig
import com.google.android.material.tabs.TabLayout
import app.ui.weight.DailyDetailWeightFragment
import app.databinding.DetailWeightBinding
import decoration.DividerDecoration
import app.date.DateRangeUtils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.click.ViewBindListener
import app.data.health.HealthRecord
import app.data.health.DataPointViewDataModel
import app.media.DateTimeUtils
import app.media.addFragment
import app.media.openUrl

/**
 * Weight detail screen that is also its own tab, toolbar-menu and list-binding listener; the
 * registrations in initViews route those callbacks back into this class.
 */
class DetailWeightFragment :
    HiltBaseFragment<DetailWeightViewModel, DetailWeightBinding>(),
    TabLayout.OnTabSelectedListener,
    Toolbar.OnMenuItemClickListener,
    ViewBindListener {

    /**
     * Fragment-scoped view model handed to the base class through getViewModel; it holds the
     * periodState, uiState and alertState flows that the collectors read.
     */
    private val weightViewModel: DetailWeightViewModel by viewModels()
    /**
     * Created in initViews, so it must not be touched before the view is set up; the alertState
     * collector feeds it each new list.
     */
    private lateinit var detailDataAdapter: DetailDataAdapter
    /**
     * True from a tab selection until the debounce timer fires; onResume reads it to restart a
     * timer that onPause cancelled.
     */
    private var refreshTimerPending = false

    /** MainViewModel 取得 */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Debounces tab changes: 500 ms after the last start, onFinish sets the period for the tab
     * selected at that moment and loads it, so rapid tab switching issues one request. The 100 ms
     * tick does nothing.
     */
    private val refreshTimer = object : CountDownTimer(500L, 100L) {
        override fun onTick(duration: Long) {}

        override fun onFinish() {
            // Cleared first so that a later onResume does not start the timer again.
            refreshTimerPending = false
            // Passing null anchors the window at the current time, so switching tabs always lands
            // on the latest period.
            loadChartPeriod(
                binding.tabLayout.selectedTabPosition,
                null,
            )
            loadWeightData()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_detail_weight

    override fun getViewModel(): DetailWeightViewModel = weightViewModel

    override suspend fun collectData(scope: CoroutineScope) {
        // Evneren Bannerの表示
        scope.launch {
            // The banner is shown only when a non-empty image URL arrives; a later state without
            // one leaves the banner as it was.
            mainViewModel.mainAdvertisementState.collect { state ->
                val evnerenBanner = state.evnerenBanner
                if (evnerenBanner != null && evnerenBanner.imageUrl.isNotEmpty()) {
                    adapters.BindingAdapters.loadImage(
                        binding.imageEvnerenBanner as ImageView,
                        evnerenBanner.imageUrl,
                    )
                    binding.imageEvnerenBanner.visibility = View.VISIBLE
                }
            }
        }
        scope.launch {
            getViewModel().uiState.collect {
                if (!it.isLoading) {
                    // Keeps the overlay up for 300 ms after loading ends before hiding it; a
                    // loading state shows it at once with no delay.
                    delay(300L)
                }
                binding.loadingView.visibility = when (it.isLoading) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }

        scope.launch {
            // Recomputes the title and paging buttons whenever the period changes; the clamped
            // dates are for display only and the stored period is not altered.
            getViewModel().periodState.collect { weightChartConfigParams ->
                val start = DateTimeUtils.fromEpochSecond(weightChartConfigParams.startTime)
                val end = DateTimeUtils.fromEpochSecond(weightChartConfigParams.endTime)
                // Lower bound for paging back, taken from DateTimeUtils.epochDateTime.
                val oldestDate: LocalDate? = DateTimeUtils.epochDateTime().toLocalDate()
                val nowDate = LocalDate.now()

                // 表示期間を最古日付と今日の範囲に収める
                val startLocalDate = when {
                    // A period starting on or before the oldest date is shown as starting on the
                    // oldest date; a start after it is kept as it is.
                    start != null && oldestDate != null && !start.toLocalDate().isAfter(oldestDate) -> oldestDate
                    else -> start?.toLocalDate()
                }

                val endLocalDate = when {
                    // A period ending today or later is shown as ending today, so a window set to
                    // end at a future time never displays past today.
                    end != null && !end.toLocalDate().isBefore(nowDate) -> nowDate
                    else -> end?.toLocalDate()
                }

                // Back stays enabled only while the shown start is strictly after the oldest date;
                // a start clamped to that date disables the button.
                binding.buttonPrevious.isEnabled = startLocalDate != null &&
                    oldestDate != null &&
                    startLocalDate.isAfter(oldestDate)

                // Forward is enabled only when the shown end is before today; a window ending
                // today, as after any tab change, disables it.
                binding.buttonNext.isEnabled = endLocalDate != null &&
                    endLocalDate.isBefore(nowDate)

                binding.titleText.run {
                    // Day and week periods show the full start date and a month/day end; month
                    // periods use a different string with year/month on both sides. Any other
                    // period type clears the title.
                    when (weightChartConfigParams.timePeriodType) {
                        "day" -> {
                            text = getString(
                                R.string.select_time_period,
                                startLocalDate?.let { DateTimeUtils.formatDate(it, "yyyy/M/d") } ?: "",
                                endLocalDate?.let { DateTimeUtils.formatDate(it, "M/d") } ?: "",
                            )
                        }
                        "week" -> {
                            text = getString(
                                R.string.select_time_period,
                                startLocalDate?.let { DateTimeUtils.formatDate(it, "yyyy/M/d") } ?: "",
                                endLocalDate?.let { DateTimeUtils.formatDate(it, "M/d") } ?: "",
                            )
                        }
                        "month" -> {
                            text = getString(
                                R.string.time_period,
                                startLocalDate?.let { DateTimeUtils.formatDate(it, "yyyy/M") } ?: "",
                                endLocalDate?.let { DateTimeUtils.formatDate(it, "yyyy/M") } ?: "",
                            )
                        }
                        else -> {
                            text = ""
                        }
                    }
                }
            }
        }

        scope.launch {
            // Each emission rebuilds the chart from scratch and scrolls the page back to the top.
            getViewModel().alertState.collect { weightChartViewDataModel ->
                binding.scrollView.scrollTo(0, 0)
                if (weightChartViewDataModel.dataSets.isNotEmpty()) {
                    // Chart x positions follow the order set by ItemComparator, while the list
                    // below receives the dataSets in their original order.
                    val sortedDataSet =
                        weightChartViewDataModel.dataSets.sortedWith(
                            ItemComparator<HealthRecord>(),
                        )

                    var minValue: Float? = null
                    var maxValue: Float? = null
                    var highLightPosition: Int? = null
                    // Each record's x is its index in the sorted list, so a record with no latest
                    // point or no weight field leaves a gap at that x rather than shifting later
                    // points left. Example: weights at indexes 0, 1 and 3 plot at x 0, 1 and 3.
                    val chartDataSet =
                        sortedDataSet.mapIndexedNotNull { index, dataSet ->
                            dataSet.getLatestPoint()?.let {
                                var y: Float? = null
                                if (it.hasField(
                                        "FIELD_WEIGHT",
                                    )
                                ) {
                                    y = DataPointViewDataModel.getFloatField(it, "FIELD_WEIGHT")
                                    // Tracks the extremes of plotted weights only; they set the
                                    // left axis range below.
                                    if (minValue == null || minValue!! > y) {
                                        minValue = y
                                    }
                                    if (maxValue == null || maxValue!! < y) {
                                        maxValue = y
                                    }
                                }
                                y?.let {
                                    Entry(index.toFloat(), it)
                                }
                            }.also {
                                // The also block runs for every record, even one that produced no
                                // entry, so on tab 0 the last bucket is highlighted whenever its
                                // end time falls on today, whether or not it has a weight.
                                if (binding.tabLayout.selectedTabPosition == 0 &&
                                    index == sortedDataSet.size - 1
                                ) {
                                    val localDateTime =
                                        try {
                                            LocalDateTime
                                                .ofInstant(
                                                    Instant.ofEpochSecond(dataSet.endTime),
                                                    ZoneId.systemDefault(),
                                                )
                                        } catch (e: Exception) {
                                            // 処理続行
                                            null
                                        }
                                    val localDate = localDateTime?.toLocalDate()
                                    if (localDate?.isEqual(LocalDate.now()) == true) {
                                        highLightPosition = index
                                    }
                                }
                            }
                        }

                    // Axis bounds come from the observed weights, with 0 when no record carried
                    // one; targetMin is 0 here but null in the empty-data branch.
                    val axisLeftConfigParams =
                        AxisLeftConfig.create(
                            minValue ?: 0f,
                            maxValue ?: 0f,
                            targetMin = 0,
                            targetMax = null,
                        )

                    val color = ContextCompat.getColor(requireContext(), R.color.purple)
                    // Draws one purple line with solid, hole-less dots and no value labels.
                    val lineDataSet =
                        LineDataSet(
                            chartDataSet,
                        ).apply {
                            setDrawValues(false)
                            setDrawCircleHole(false)
                            setCircleColor(color)
                            setColor(color)
                            disableDashedLine()
                        }

                    val lineData = LineData(lineDataSet)
                    binding.lineChart.run {
                        axisLeft.run {
                            setAxisMinimum(axisLeftConfigParams.axisMinimum)
                            setAxisMaximum(axisLeftConfigParams.axisMaximum)
                            setLabelCount(
                                axisLeftConfigParams.labelCount,
                                axisLeftConfigParams.isForceLabelCount,
                            )
                        }
                        (xAxis as CustomXAxis).run {
                            // With the axis minimum of -1 set in initViews, the last point sits
                            // one step from the right edge on tabs 0 and 3 and two steps from it
                            // on tabs 1 and 2. Example: 7 records on tab 0 give x from -1 to 7
                            // around points 0 to 6.
                            setAxisMaximum(
                                when (binding.tabLayout.selectedTabPosition) {
                                    0, 3 ->
                                        sortedDataSet.size.toFloat()
                                    else -> sortedDataSet.size + 1.0F
                                },
                            )
                            // Tab 0 uses label text size 12; every other tab uses 10.
                            setTextSize(
                                when (binding.tabLayout.selectedTabPosition) {
                                    0 -> {
                                        12f
                                    }
                                    else -> 10f
                                },
                            )
                            // One label per record, not forced, so the chart may adjust the count
                            // when labels do not fit.
                            setLabelCount(sortedDataSet.size, false)
                            // Draws the current-day marker in the line colour when a position was
                            // found; otherwise the marker is turned off so that it does not linger
                            // from an earlier tab.
                            highLightPosition?.let {
                                showCurrentLine(it.toFloat())
                                currentLineTextColor = color
                            } ?: kotlin.run {
                                isShowCurrentLine = false
                            }
                            // Limit lines are cleared, and the formatter receives the same sorted
                            // list that set the x indexes, together with this fragment and the
                            // axis.
                            removeAllLimitLines()
                            valueFormatter = ChartAxisValueFormatter(sortedDataSet, this@DetailWeightFragment, this)
                        }
                        data = lineData
                        // Makes the chart recalculate its bounds from the new data before it
                        // redraws.
                        notifyDataSetChanged()
                    }
                } else {
                    // データ無しの場合
                    val axisLeftConfigParams =
                        AxisLeftConfig.create(
                            0f,
                            0f,
                            targetMin = null,
                            targetMax = null,
                        )
                    binding.lineChart.run {
                        axisLeft.run {
                            setAxisMinimum(axisLeftConfigParams.axisMinimum)
                            setAxisMaximum(axisLeftConfigParams.axisMaximum)
                            setLabelCount(
                                axisLeftConfigParams.labelCount,
                                axisLeftConfigParams.isForceLabelCount,
                            )
                        }
                        // An empty LineData plus invalidate clears the old line instead of leaving
                        // the last period drawn.
                        data = LineData()
                        invalidate()
                    }
                }
                // The list is updated in both branches, so an empty result also empties it.
                detailDataAdapter.submitList(weightChartViewDataModel.dataSets)
            }
        }
    }

    /**
     * データ取得する
     */
    fun loadWeightData() {
        // Reads the period last set by loadChartPeriod, nextLoadWeightData or refreshLatestData;
        // callers set the period first and then call this method.
        val weightChartConfigParams = getViewModel().periodState.value
        val epochStartDateTime = LocalDate.of(1970, 1, 1).atStartOfDay()
        // Stays 0 if the zone conversion throws, which puts the lower bound at the UTC epoch.
        var epochStartSecond = 0L
        try {
            // Local midnight of the epoch day, as epoch seconds: in a UTC+9 zone this is -32400,
            // so any start earlier than that is raised to it.
            epochStartSecond = epochStartDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            // 処理続行
        }
        val startTime = weightChartConfigParams.startTime
        getViewModel()
            .loadWeights(
                if (startTime < epochStartSecond) epochStartSecond else startTime,
                weightChartConfigParams.endTime,
                weightChartConfigParams.timezone,
                weightChartConfigParams.groupSize,
                weightChartConfigParams.timePeriodType,
            )
    }

    /**
     * チェック後、最新データに更新してください
     */
    fun refreshLatestData() {
        // Only stretches the period when its end date is today or later; a period paged into the
        // past is left alone.
        val weightChartConfigParams = getViewModel().periodState.value

        val endTimeDate =
            try {
                LocalDateTime
                    .ofInstant(
                        Instant.ofEpochSecond(weightChartConfigParams.endTime),
                        ZoneId.systemDefault(),
                    )
            } catch (e: Exception) {
                // 処理続行
                null
            }
        endTimeDate?.let {
            // 画面の終了時間は今日以後の場合
            val localDate = it.toLocalDate()
            // Keeps start, group size, zone and type, and moves only the end to the present so
            // that newly recorded data falls inside the window. This method only updates the
            // period; fetching happens through loadWeightData.
            if (!localDate.isBefore(LocalDate.now())) {
                // Stays 0 if the conversion throws, and is then passed as the end time.
                var nowEpochSecond = 0L
                try {
                    nowEpochSecond = LocalDateTime
                        .now()
                        .atZone(ZoneId.systemDefault())
                        .toEpochSecond()
                } catch (e: Exception) {
                    // 処理続行
                }
                // 最新データに更新
                getViewModel()
                    .setPeriod(
                        weightChartConfigParams.groupSize,
                        weightChartConfigParams.startTime,
                        nowEpochSecond,
                        weightChartConfigParams.timezone,
                        weightChartConfigParams.timePeriodType,
                    )
            }
        }
    }

    /**
     * Sets the view model period for a tab so that it ends at the end of the day before
     * currentDataTime, or now when that is null. The previous button passes the current start, so
     * the new window ends just before the old one. Group sizes 7, 31, 26 and 12 go with the day,
     * day, week and month types of tabs 0 to 3. This method only sets the period; loadWeightData
     * must follow.
     */
    fun loadChartPeriod(
        selectedTabPosition: Int,
        currentDataTime: LocalDateTime?,
    ) {
        // LocalTime.MAX puts the end at the last nanosecond of that day, so the whole day falls
        // inside the window.
        val endDateTime = currentDataTime?.minusDays(1)?.with(LocalTime.MAX) ?: LocalDateTime.now()
        when (selectedTabPosition) {
            0 -> {
                // Example: an end on day D gives a start at 00:00 of D-6, which is seven whole
                // days.
                val queryStartDateTime = endDateTime.minusDays(6).with(LocalTime.MIN)

                getViewModel()
                    .setPeriod(
                        7,
                        DateRangeUtils.startEpochSecond(
                            queryStartDateTime,
                            "startDateTime",
                            queryStartDateTime,
                            endDateTime,
                            "endDateTime",
                        ),
                        DateTimeUtils.toEpochSecond2(endDateTime),
                        DateTimeUtils.getZoneOffsetId(),
                        "day",
                    )
            }

            1 -> {
                // From D-30 through D covers 31 days.
                val queryStartDateTime = endDateTime.minusDays(30).with(LocalTime.MIN)
                getViewModel()
                    .setPeriod(
                        31,
                        DateRangeUtils.startEpochSecond(
                            queryStartDateTime,
                            "startDateTime",
                            queryStartDateTime,
                            endDateTime,
                            "endDateTime",
                        ),
                        DateTimeUtils.toEpochSecond2(endDateTime),
                        DateTimeUtils.getZoneOffsetId(),
                        "day",
                    )
            }

            2 -> {
                // Going back 26 weeks and then forward one day gives D-181 through D: 182 days,
                // which is 26 full weeks.
                val queryStartDateTime = endDateTime.minusWeeks(26).plusDays(1).with(LocalTime.MIN)
                getViewModel()
                    .setPeriod(
                        26,
                        DateRangeUtils.startEpochSecond(
                            queryStartDateTime,
                            "startDateTime",
                            queryStartDateTime,
                            endDateTime,
                            "endDateTime",
                        ),
                        DateTimeUtils.toEpochSecond2(endDateTime),
                        DateTimeUtils.getZoneOffsetId(),
                        "week",
                    )
            }

            3 -> {
                // Example: an end in month M gives a start on the 1st of M-11, which is 12
                // calendar months counting the partial end month.
                val queryStartDateTime =
                    endDateTime
                        .minusMonths(11)
                        .withDayOfMonth(1)
                        .with(LocalTime.MIN)
                getViewModel()
                    .setPeriod(
                        12,
                        DateRangeUtils.startEpochSecond(
                            queryStartDateTime,
                            "startDateTime",
                            queryStartDateTime,
                            endDateTime,
                            "endDateTime",
                        ),
                        DateTimeUtils.toEpochSecond2(endDateTime),
                        DateTimeUtils.getZoneOffsetId(),
                        "month",
                    )
            }
        }
    }

    /**
     * Stops a pending debounce and detaches the toolbar and tab listeners registered in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshTimer.cancel()
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun onPause() {
        super.onPause()
        // A cancelled timer never reaches onFinish; refreshTimerPending stays set so that onResume
        // can restart it.
        refreshTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // 最新データに更新
        refreshLatestData()
        // If onPause cancelled the timer after a tab change, it is started again so the selected
        // tab's period is set before loading; otherwise a set loading flag reloads here.
        if (refreshTimerPending) {
            refreshTimer.start()
        } else if (getViewModel().uiState.value.isLoading) {
            loadWeightData()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // If a load is already flagged, the running timer is cancelled first so that it starts
        // over and waits a full 500 ms after this selection.
        if (getViewModel().uiState.value.isLoading) {
            refreshTimer.cancel()
        }
        // Flags loading at once and marks a tab change as pending; the new period and the data
        // load come later, in the timer's onFinish.
        getViewModel().markLoading()
        refreshTimerPending = true
        refreshTimer.start()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Handles DetailDataAdapter rows: a weight record opens its daily detail in this fragment's
     * child container, passing the record's start and end time. Other views, or items that are not
     * records, are ignored.
     */
    override fun bind(
        view: View,
        any: Any?,
    ) {
        when (view.id) {
            R.id.layout_item_detail_data -> {
                (any as? HealthRecord)?.let {
                    val fragment = DailyDetailWeightFragment()
                    fragment.arguments = bundleOf(
                        "KEY_START_TIME" to it.startTime,
                        "KEY_END_TIME" to it.endTime,
                    )
                    childFragmentManager.addFragment(
                        R.id.container_detail_weight,
                        fragment,
                        "DailyDetailWeightFragment",
                        FadeCustomSpeedTransition,
                    )
                }
                return
            }
        }
    }

    /**
     * Routes taps on the views registered through setClickListeners in initViews.
     */
    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.image_evneren_banner -> {
                // The click event is sent even when no banner or context is available to open.
                mainViewModel.sendClickEvent()
                mainViewModel.mainAdvertisementState.value.evnerenBanner?.let {
                    context?.let { context ->
                        context.openUrl(it.url)
                    }
                }
                return
            }
            R.id.button_detail_weight_previous_time_period -> {
                // Going back builds a window that ends the day before the current period's start;
                // if the conversion fails, null is passed and the latest window is used instead.
                getViewModel().markLoading()
                val startTime = getViewModel().periodState.value.startTime
                val currentTime =
                    try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(startTime), ZoneId.systemDefault())
                    } catch (e: Exception) {
                        // 処理続行
                        null
                    }
                loadChartPeriod(binding.tabLayout.selectedTabPosition, currentTime)
                loadWeightData()
                return
            }
            R.id.button_detail_weight_next_time_period -> {
                getViewModel().markLoading()
                // Going forward starts the day after the current period's end; see
                // nextLoadWeightData.
                val currentTime = DateTimeUtils.fromEpochSecond(getViewModel().periodState.value.endTime)
                nextLoadWeightData(binding.tabLayout.selectedTabPosition, currentTime)
                loadWeightData()
                return
            }
        }
    }

    /**
     * Sets the period after the current one for a tab, starting at 00:00 on the day after
     * endTimeDateTime, or now when that is null. If that window would end after now, it falls back
     * to loadChartPeriod with null, so forward paging never goes past the latest window. Like
     * loadChartPeriod, it only sets the period.
     */
    private fun nextLoadWeightData(
        selectedTabPosition: Int,
        endTimeDateTime: LocalDateTime?,
    ) {
        val startDateTime = endTimeDateTime?.plusDays(1)?.with(LocalTime.MIN) ?: LocalDateTime.now()
        val now = LocalDateTime.now()
        when (selectedTabPosition) {
            0 -> {
                // Example: a start on day S ends at the end of S+6, which is seven days.
                val endDateTime = startDateTime.plusDays(6).with(LocalTime.MAX)
                if (endDateTime.isAfter(now)) {
                    loadChartPeriod(selectedTabPosition, null)
                } else {
                    getViewModel()
                        .setPeriod(
                            7,
                            DateRangeUtils.startEpochSecond(
                                startDateTime,
                                "startDateTime",
                                startDateTime,
                                endDateTime,
                                "endDateTime",
                            ),
                            DateTimeUtils.toEpochSecond2(endDateTime),
                            DateTimeUtils.getZoneOffsetId(),
                            "day",
                        )
                }
            }

            1 -> {
                // From S through S+30 is 31 days.
                val endDateTime = startDateTime.plusDays(30).with(LocalTime.MAX)
                if (endDateTime.isAfter(now)) {
                    loadChartPeriod(selectedTabPosition, null)
                } else {
                    getViewModel()
                        .setPeriod(
                            31,
                            DateRangeUtils.startEpochSecond(
                                startDateTime,
                                "startDateTime",
                                startDateTime,
                                endDateTime,
                                "endDateTime",
                            ),
                            DateTimeUtils.toEpochSecond2(endDateTime),
                            DateTimeUtils.getZoneOffsetId(),
                            "day",
                        )
                }
            }

            2 -> {
                // Adding 26 weeks and then removing one day gives S through S+181, which is 182
                // days.
                val endDateTime = startDateTime.plusWeeks(26).minusDays(1).with(LocalTime.MAX)
                if (endDateTime.isAfter(now)) {
                    loadChartPeriod(selectedTabPosition, null)
                } else {
                    getViewModel()
                        .setPeriod(
                            26,
                            DateRangeUtils.startEpochSecond(
                                startDateTime,
                                "startDateTime",
                                startDateTime,
                                endDateTime,
                                "endDateTime",
                            ),
                            DateTimeUtils.toEpochSecond2(endDateTime),
                            DateTimeUtils.getZoneOffsetId(),
                            "week",
                        )
                }
            }

            3 -> {
                // Example: a start on the 1st of month M ends on the last day of M+11. A start in
                // mid-month still ends at that same month end.
                val endDateTime =
                    startDateTime
                        .plusMonths(12)
                        .withDayOfMonth(1)
                        .minusDays(1)
                        .with(LocalTime.MAX)
                if (endDateTime.isAfter(now)) {
                    loadChartPeriod(selectedTabPosition, null)
                } else {
                    getViewModel()
                        .setPeriod(
                            12,
                            DateRangeUtils.startEpochSecond(
                                startDateTime,
                                "startDateTime",
                                startDateTime,
                                endDateTime,
                                "endDateTime",
                            ),
                            DateTimeUtils.toEpochSecond2(endDateTime),
                            DateTimeUtils.getZoneOffsetId(),
                            "month",
                        )
                }
            }
        }
    }

    /**
     * initViews : Init Views when view created
     */
    override fun initViews() {
        // 各Viewにクリック領域を設定
        setClickListeners(binding.imageEvnerenBanner,
            binding.buttonNext,
            binding.buttonPrevious,
        )

        // 体重追加ボタンからの結果の受け取りリスナー
        childFragmentManager.setFragmentResultListener(
            "AddWeightFragment",
            viewLifecycleOwner,
            RefreshResultListener(this),
        )

        // 日毎の体重詳細結果からの結果の受け取りリスナー
        childFragmentManager.setFragmentResultListener(
            "DailyDetailWeightFragment",
            viewLifecycleOwner,
            RefreshResultListener(this),
        )

        // Ties backPressedCallback to the view lifecycle, so it is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )

        // The navigation, menu and tab callbacks registered here are cleared again in onDestroy.
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding.toolbar.setOnMenuItemClickListener(this)
        binding.tabLayout.addOnTabSelectedListener(this)
        // The adapter receives this fragment as its ViewBindListener.
        detailDataAdapter = DetailDataAdapter(this)
        binding.recyclerView.adapter = detailDataAdapter
        binding.recyclerView.addItemDecoration(
            DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_detail_data_divider)),
        )
        // Whatever the variable names say, gray_2 colours the axis text, gray_4 the axis lines and
        // gray_5 the left-axis grid.
        val lineColor = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val circleColor = ContextCompat.getColor(requireContext(), R.color.gray_4)
        val xAxisTextColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
        binding.lineChart.run {
            // タッチの機能を無効化
            setTouchEnabled(false)
            setDescription(null)
            legend.isEnabled = false
            setExtraBottomOffset(10f)
            // 右側のY軸
            axisRight.run {
                isEnabled = false
            }

            // 左側のY軸
            axisLeft.run {
                setDrawAxisLine(false)
                setDrawGridLinesBehindData(true)
                gridColor = xAxisTextColor
                disableGridDashedLine()
                axisLineColor = circleColor
                disableAxisLineDashedLine()
                typeface =
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.notosansjp_regular,
                    )
                textColor = lineColor
                setTextSize(12f)
            }

            xAxis.run {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(true)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = circleColor
                disableAxisLineDashedLine()
                typeface =
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.notosansjp_regular,
                    )
                textColor = lineColor
                // Starting the x axis at -1 leaves space left of the first point at index 0; the
                // right bound is set on each redraw in the alertState collector.
                setAxisMinimum(-1f)
                // Granularity 1 keeps labels on whole indexes, matching one record per x step.
                setGranularity(1f)
            }
        }
        // Shows the overlay at once for the first load, before uiState reports anything.
        binding.loadingView.visibility = View.VISIBLE
        // The first load uses the window ending now for whichever tab is selected.
        loadChartPeriod(binding.tabLayout.selectedTabPosition, null)
        loadWeightData()
    }

    override fun onBackPressed() {
        // The parent receives, under this fragment's key, whether the view model's refreshing flag
        // is set.
        val resultBundle = bundleOf("KEY_NEED_REFRESH_DATA" to getViewModel().refreshing)
        setFragmentResult("DetailWeightFragment", resultBundle)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the add item is handled here; returning false for any other item reports that it
        // was not consumed.
        return when (item?.itemId) {
            R.id.menu_item_detail_data_add -> {
                val fragment = AddWeightFragment()
                // Opens AddWeightFragment with an empty argument bundle in the child container;
                // its result comes back through the listener registered in initViews under the
                // matching key.
                fragment.arguments = Bundle()
                childFragmentManager.addFragment(
                    R.id.container_detail_weight,
                    fragment,
                    "AddWeightFragment",
                    FadeCustomSpeedTransitionDuplicate,
                )
                true
            }

            else -> false
        }
    }

    /**
     * Builds a solid, 0.5-wide gray_5 line at value with an empty label.
     */
    fun createLimitLine(value: Float): LimitLine {
        return LimitLine(value, "").apply {
            disableDashedLine()
            lineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
            setLineWidth(0.5f)
        }
    }

    override fun setupObservers() {
        // Hands the view model to the layout binding for its data-binding expressions.
        binding.setViewModel(getViewModel())
    }
}
