/*
 * Shows a user's sleep durations over a selectable period as a bar chart and a list, with tabs for
 * four period lengths and buttons to step to the previous or next period. A period is set on the
 * view model through loadSleepTimes, either by loadPeriod or by the next-button branch, and
 * requestData then asks for the list data using the range held in chartState. Four coroutines
 * started in collectData turn the banner, loading, period and list states into views. Tab taps are
 * debounced by a 500 ms timer, and tabSwitchPending lets a switch cut short by onPause restart in
 * onResume.
 */
package app.sleeptime.detail2

import app.dialog.BaseFragment2
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarData
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.databinding.FragmentDetailSleepTimeBinding
import decoration.DividerDecoration
import app.detaildata.ui.DetailDataAdapter
import app.data.health.HealthRecord
import app.data.health.DataPointViewDataModel
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.sleeptime.AddSleepTimeFragment
import app.sleeptime.detail.DailyDetailSleepTimeFragment
import app.media.DateTimeUtils
import app.media.addFragment
import app.media.openUrl
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment that also acts as the listener for its tabs, its toolbar menu and its list row
 * bindings, registering itself for each of them in initViews.
 */
class DetailSleepTimeFragment
    : BaseFragment2<DetailSleepTimeViewModel, FragmentDetailSleepTimeBinding>(),
      TabLayout.OnTabSelectedListener,
      Toolbar.OnMenuItemClickListener,
      ViewBindListener {

    // Assigned in initViews; the list collector in collectData uses it, so it is uninitialized
    // until initViews has run.
    lateinit var detailDataAdapter: DetailDataAdapter

    // Scoped to this fragment by the owner producer, so each instance of the screen keeps its own
    // period and list state.
    private val detailViewModelHolder by viewModels<DetailSleepTimeViewModel>(
        ownerProducer = { this }
    )

    // Shared with the hosting activity; here it supplies the banner state and records banner
    // clicks.
    private val mainViewModelHolder by activityViewModels<MainViewModel>()

    // True from a tab tap until the debounce timer finishes; onResume reads it to restart a switch
    // that onPause cancelled.
    private var tabSwitchPending = false

    // タブ切替デバウンス用タイマー
    private val tabSwitchTimer = object : CountDownTimer(500L, 100L) {
        override fun onTick(millisUntilFinished: Long) {}
        // Runs 500 ms after start unless cancelled first; the 100 ms tick does nothing because
        // onTick is empty.
        override fun onFinish() {
            tabSwitchPending = false
            // A null end date makes the new period end now, at the selected tab's length;
            // requestData comes after because it reads its range from chartState.value at the
            // moment it is called.
            loadPeriod(binding.tabLayout.selectedTabPosition, null)
            requestData()
        }
    }

    // Builds a solid, unlabeled, 0.5-wide gray horizontal reference line at the given axis value.
    fun createGridLimitLine(value: Float): LimitLine {
        val limitLine = LimitLine(value, "")
        limitLine.disableDashedLine()
        limitLine.lineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
        limitLine.setLineWidth(0.5f)
        return limitLine
    }

    // Returns the fragment-scoped instance, which every view model call in this class goes
    // through.
    override fun getViewModel(): DetailSleepTimeViewModel = detailViewModelHolder

    // Starts four collectors in the given scope, one per state, so waiting in one of them does not
    // hold up the others.
    override suspend fun collectData(scope: CoroutineScope) {
        // ピタリバナー表示
        scope.launch {
            mainViewModelHolder.mainAdvertisementState.collect { homeBannerViewData ->
                homeBannerViewData.evnerenBanner?.let {
                    // The banner is shown only once a non-empty image URL arrives; nothing here
                    // hides it again once it is visible.
                    if (it.imageUrl.isNotEmpty()) {
                        adapters.BindingAdapters.loadImage(
                            binding.imageEvnerenBanner as ImageView,
                            it.imageUrl
                        )
                        binding.imageEvnerenBanner.isVisible = true
                    }
                }
            }
        }

        // ローディング状態
        scope.launch {
            getViewModel().detailState.collect {
                // 非表示にする前に少し待つ
                if (!it.isLoading) {
                    // Only hiding is delayed: a loading state shows the indicator at once, while a
                    // not-loading state hides it 300 ms later.
                    delay(300L)
                }
                binding.viewLoading.isVisible = it.isLoading
            }
        }

        // 期間情報
        scope.launch {
            getViewModel().chartState.collect { periodInfo ->
                val start = DateTimeUtils.fromEpochSecond(periodInfo.startTime)
                val end = DateTimeUtils.fromEpochSecond(periodInfo.endTime)

                // Two reference days are used: the start is compared with the date from
                // DateTimeUtils.epochDateTime(), and the end with the device's current date.
                val today = DateTimeUtils.epochDateTime().toLocalDate()
                val currentDate = java.time.LocalDate.now()

                val startLocalDate = when {
                    start == null -> null
                    // A start on or before the reference date is shown as that date; only a later
                    // start keeps its own date.
                    today != null && !start.toLocalDate().isAfter(today) -> today
                    else -> start.toLocalDate()
                }
                val endLocalDate = when {
                    end == null -> null
                    // An end on or after the current date is shown as the current date, so a
                    // period reaching into the future reads as ending today.
                    !end.toLocalDate().isBefore(currentDate) -> currentDate
                    else -> end.toLocalDate()
                }

                // Because startLocalDate is never before the reference date, the previous button
                // is enabled only when the start falls after that date; a null start or null
                // reference date disables it.
                binding.buttonDetailSleepTimePreviousPeriodTime.isEnabled =
                    if (startLocalDate != null && today != null) {
                        startLocalDate.isAfter(today)
                    } else false
                // Next is enabled only while the shown end is before today; a period ending today,
                // or one whose end cannot be converted, disables it.
                binding.buttonDetailSleepTimeNextPeriodTime.isEnabled = if (endLocalDate != null) {
                    endLocalDate.isBefore(currentDate)
                } else false

                // Day and week periods share one format, start as "yyyy/M/d" and end as "M/d";
                // month periods show both ends as "yyyy/M"; any other type leaves the label empty.
                binding.textDetailSleepTimePeriodTime.text = when (periodInfo.timePeriodType) {
                    "day" -> getString(
                        R.string.select_time_period,
                        startLocalDate?.let { DateTimeUtils.formatDate(it, "yyyy/M/d") } ?: "",
                        endLocalDate?.let { DateTimeUtils.formatDate(it, "M/d") } ?: ""
                    )
                    "week" -> getString(
                        R.string.select_time_period,
                        startLocalDate?.let { DateTimeUtils.formatDate(it, "yyyy/M/d") } ?: "",
                        endLocalDate?.let { DateTimeUtils.formatDate(it, "M/d") } ?: ""
                    )
                    "month" -> getString(
                        R.string.time_period,
                        startLocalDate?.let { DateTimeUtils.formatDate(it, "yyyy/M") } ?: "",
                        endLocalDate?.let { DateTimeUtils.formatDate(it, "yyyy/M") } ?: ""
                    )
                    else -> ""
                }
            }
        }

        // 睡眠データ
        scope.launch {
            // The chart uses the records in reverse list order, so bar index 0 is the last record
            // of dataSets, while the list adapter keeps the original order.
            getViewModel().listState.collect { data ->
                // チャート
                val entries = data.dataSets.reversed()
                // Every new result scrolls the page back to the top.
                binding.scrollView.scrollTo(0, 0)
                // With no records the chart is cleared and the left axis gets a fixed top:
                // maxValue is 0, so (0 / 20 + 1) * 20 = 20, the same top initViews sets.
                if (entries.isEmpty()) {
                    // 軸の最大値を20単位で切り上げる
                    val maxValue = 1 * 0.0f
                    val axisMaximum = if (maxValue >= 0f) {
                        runCatching { (maxValue.toInt() / 20 + 1) * 20 }.getOrDefault(0)
                    } else {
                        (maxValue - maxValue % 20).toInt()
                    }
                    binding.barChart.apply {
                        axisLeft.setAxisMaximum(axisMaximum.toFloat())
                        axisLeft.setLabelCount(5, true)
                        setData(BarData())
                        invalidate()
                    }
                } else {
                    // A copy sorted by start time, passed only to the x-axis label formatter; bar
                    // indexes still follow the reversed order.
                    val sortedEntries = entries.sortedBy { it.startTime }
                    val barColor = ContextCompat.getColor(requireContext(), R.color.general_link)
                    var hasToday = false
                    var maxHours = 0f
                    // Each record becomes a bar at its index; a record whose end time cannot be
                    // converted yields null instead, and maxHours keeps the longest duration seen
                    // so far.
                    val barEntries = entries.mapIndexed { index, record ->
                        val endDateTime = runCatching {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(record.endTime),
                                ZoneId.systemDefault()
                            )
                        }.getOrNull()
                        if (endDateTime != null) {
                            // Today is marked only on tab 0, and only for a record whose end falls
                            // on the device's current date.
                            if (endDateTime.toLocalDate().isEqual(LocalDate.now()) &&
                                binding.tabLayout.selectedTabPosition == 0
                            ) {
                                hasToday = true
                            }
                            // The bar height comes from the record's aggregate long field
                            // "FIELD_AVERAGE", read as seconds.
                            val duration = Duration.ofSeconds(
                                DataPointViewDataModel.getLongField(record.getAggregatePoint(), "FIELD_AVERAGE")
                            )
                            val hours = if (duration > Duration.ZERO) {
                                // Whole minutes over 60, so 27,000 s is 450 min and 7.5 h; a zero
                                // or negative duration draws a zero-height bar and does not count
                                // toward maxHours.
                                val value = duration.toMinutes() / 60.0f
                                if (value > maxHours) {
                                    maxHours = value
                                }
                                value
                            } else {
                                0f
                            }
                            // Heights are stored as tenths of an hour, so 7.5 h becomes 75; the
                            // axis maximum below uses the same scale.
                            BarEntry(index.toFloat(), hours * 10)
                        } else {
                            null
                        }
                    }
                    // With no positive duration the axis still spans 15 h, which scales to 150.
                    if (maxHours == 0f) {
                        maxHours = 15f
                    }
                    val scale = 10f
                    val axisMinimum = 0f * scale
                    val scaledMaximum = if (maxHours < 0f) axisMinimum else maxHours * scale
                    // 軸の最大値を50単位で切り上げる
                    val axisMaximum = runCatching {
                        // Rounds up to the next multiple of 50 strictly above the value: 75 gives
                        // (1 + 1) * 50 = 100, an exact 100 gives 150, and the 15 h default gives
                        // 200.
                        if (scaledMaximum >= 0f) {
                            (scaledMaximum.toInt() / 50 + 1) * 50
                        } else {
                            (scaledMaximum - scaledMaximum % 50).toInt()
                        }
                    }.getOrDefault(0)

                    val dataSet = BarDataSet(barEntries)
                    dataSet.setDrawValues(false)
                    // One color per entry, all the same link color, so every bar is drawn alike.
                    dataSet.colors = barEntries.map { barColor }
                    val barData = BarData(dataSet)
                    // Bar width is in x-axis units, so each bar takes 0.4 of the one-unit spacing
                    // between indexes.
                    barData.barWidth = 0.4f

                    binding.barChart.apply {
                        axisLeft.setAxisMinimum(axisMinimum)
                        axisLeft.setAxisMaximum(axisMaximum.toFloat())
                        axisLeft.setLabelCount(5, true)
                        axisLeft.valueFormatter = DecimalAxisFormatter(this@DetailSleepTimeFragment)
                        (xAxis as CustomXAxis).apply {
                            // The x range starts one unit before bar 0, leaving space before the
                            // first bar; tabs 1 and 2 also get one extra unit past the last bar,
                            // while tabs 0 and 3 end at the bar count.
                            setAxisMinimum(-1.0f)
                            setAxisMaximum(
                                if (binding.tabLayout.selectedTabPosition != 0 &&
                                    binding.tabLayout.selectedTabPosition != 3
                                ) entries.size + 1.0f else entries.size.toFloat()
                            )
                            // Tab 0 labels use size 12 and every other tab size 10; the label
                            // count equals the number of bars.
                            setTextSize(if (binding.tabLayout.selectedTabPosition == 0) 12.0f else 10.0f)
                            setLabelCount(entries.size, false)
                            // 今日のラベルを強調する
                            if (hasToday) {
                                // The marker goes on the last index, entries.size - 1, which after
                                // the reversal is the first record of dataSets; without a record
                                // for today the marker is switched off, so none stays from an
                                // earlier update.
                                showCurrentLine(entries.size.toFloat() - 1)
                                currentLineTextColor = barColor
                            } else {
                                isShowCurrentLine = false
                            }
                            // Limit lines are cleared on every update before the new label
                            // formatter is set.
                            removeAllLimitLines()
                            // The formatter receives both the bar-ordered list and the
                            // start-time-sorted list, along with the axis itself.
                            valueFormatter = XAxisLabelFormatter(entries, this@DetailSleepTimeFragment, sortedEntries, this)
                        }
                        // This branch finishes with notifyDataSetChanged after setData, while the
                        // empty branch redraws with invalidate.
                        setData(barData)
                        notifyDataSetChanged()
                    }
                }
                // The list gets the records in their original order, unaffected by the reversal
                // used for the chart.
                detailDataAdapter.submitList(data.dataSets)
            }
        }
    }

    // Requests list data for the period in chartState, widened one day back: the start moves to
    // 00:00 of the previous day, so a period beginning at 00:00 on a Monday is fetched from 00:00
    // on the Sunday before. The end time, timezone, group size and type are passed on unchanged.
    fun requestData() {
        val periodInfo = getViewModel().chartState.value
        val today = DateTimeUtils.epochDateTime()
        val startTime = DateTimeUtils.fromEpochSecond(periodInfo.startTime)
        val rangeLowerTime = startTime?.minusDays(1L)
            ?.with(LocalTime.MIN)
        // A negative start time, or one DateTimeUtils cannot convert, falls back to the value of
        // DateTimeUtils.epochDateTime().
        val startDateTime = if (rangeLowerTime != null && periodInfo.startTime >= 0L) {
            rangeLowerTime
        } else {
            today
        }

        getViewModel().loadDetailData(
            DateTimeUtils.toEpochSecond2(startDateTime),
            periodInfo.endTime,
            periodInfo.timezone,
            periodInfo.groupSize,
            periodInfo.timePeriodType
        )
    }

    /**
     * 現在表示中の期間を再取得する
     */
    fun refreshCurrentPeriod() {
        val periodInfo = getViewModel().chartState.value
        // Converted in the device zone; a value outside Instant's range gives null, and the
        // refresh is skipped.
        val endDateTime = runCatching {
            LocalDateTime.ofInstant(
                Instant.ofEpochSecond(periodInfo.endTime),
                ZoneId.systemDefault()
            )
        }.getOrNull()
        // 終了日が今日より前の場合は再取得しない
        val today = java.time.LocalDate.now()
        // A period that ends today or later is reloaded with its start kept and its end moved to
        // the present moment.
        if (endDateTime == null || endDateTime.toLocalDate().isBefore(today)) {
            return
        }
        getViewModel().loadSleepTimes(
            groupSize = periodInfo.groupSize,
            startTime = periodInfo.startTime,
            endTime = runCatching {
                // The current time as epoch seconds, or 0 if the conversion throws.
                LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            }.getOrDefault(0L),
            timezone = periodInfo.timezone,
            timePeriodType = periodInfo.timePeriodType
        )
    }

    // Sets the period for a tab so that it ends at baseTime, which is 23:59:59.999999999 on the
    // day before endDate, or now when endDate is null. Passing the current start as endDate
    // therefore gives the period just before it, with no day skipped or repeated.
    private fun loadPeriod(tabPosition: Int, endDate: LocalDateTime?) {
        val baseTime = endDate?.minusDays(1L)
            ?.with(LocalTime.MAX)
            ?: LocalDateTime.now()
        // Out-of-range positions return after baseTime is computed but before any request, leaving
        // the previous period in place.
        if (tabPosition !in 0..3) return
        // Tab 0 spans 7 days, tab 1 31 days, tab 2 26 weeks (182 days, ending on baseTime's day),
        // and tab 3 twelve months starting on the first of a month; groupSize below carries the
        // same counts.
        val duration = when (tabPosition) {
            // With baseTime now, tab 0 starts at 00:00 six days earlier, giving seven calendar
            // days including today; tab 1 gives 31 the same way.
            0 -> baseTime.minusDays(6L)
                .with(LocalTime.MIN)
            1 -> baseTime.minusDays(30L)
                .with(LocalTime.MIN)
            2 -> baseTime.minusWeeks(26L)
                .plusDays(1L)
                .with(LocalTime.MIN)
            else -> baseTime.minusMonths(11L)
                .withDayOfMonth(1)
                .with(LocalTime.MIN)
        }
        val startDate = duration
        val finishDate = baseTime

        getViewModel().loadSleepTimes(
            groupSize = when (tabPosition) {
                0 -> 7
                1 -> 31
                2 -> 26
                else -> 12
            },
            startTime = DateTimeUtils.toEpochSecond2(startDate),
            endTime = DateTimeUtils.toEpochSecond2(finishDate),
            timezone = DateTimeUtils.getZoneOffsetId(),
            timePeriodType = when (tabPosition) {
                // Tabs 0 and 1 are grouped by day, tab 2 by week and tab 3 by month; the same type
                // string picks the label format in the period collector.
                0, 1 -> "day"
                2 -> "week"
                else -> "month"
            }
        )
    }

    // Cancelling the timer keeps onFinish from calling loadPeriod after the fragment is destroyed;
    // the fragment is then detached from the toolbar and tabs.
    override fun onDestroy() {
        super.onDestroy()
        tabSwitchTimer.cancel()
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun onPause() {
        super.onPause()
        // A pending tab switch is stopped here and started again in onResume.
        tabSwitchTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Each resume first extends a period that reaches today up to the current time.
        refreshCurrentPeriod()
        // A switch cut short by onPause begins a fresh 500 ms wait; otherwise, if the view model
        // still reports loading, the list request is sent again.
        if (tabSwitchPending) {
            tabSwitchTimer.start()
        } else if (getViewModel().detailState.value.isLoading) {
            requestData()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun bind(view: View, item: Any?) {
        when (view.id) {
            R.id.layout_item_detail_data -> {
                // Rows whose item is not a HealthRecord are ignored.
                if (item !is HealthRecord) return
                val endTime = item.endTime
                val startTime = item.startTime
                // Opens the day's detail in the child container with the record's start and end
                // times; the tag string equals the result key that initViews listens on to fetch
                // the list again.
                childFragmentManager.addFragment(
                    R.id.container_detail_sleep_time,
                    DailyDetailSleepTimeFragment().apply {
                        arguments = bundleOf(
                            "KEY_START_TIME" to startTime,
                            "KEY_END_TIME" to endTime
                        )
                    },
                    "DailyDetailSleepTimeFragment",
                    {}
                )
            }
        }
    }

    // Only the add item is handled and returns true; any other item, or a null one, returns false.
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_item_detail_data_add -> {
                childFragmentManager.addFragment(
                    R.id.container_detail_sleep_time,
                    AddSleepTimeFragment().apply {
                        // The add screen gets an empty argument bundle; a result under its name
                        // triggers the refresh registered in initViews.
                        arguments = Bundle()
                    },
                    "AddSleepTimeFragment",
                    {}
                )
                return true
            }
        }
        return false
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.image_evneren_banner -> {
                // The click is reported before the URL is opened, and it is reported even when the
                // current state holds no banner.
                mainViewModelHolder.sendClickEvent()
                val evnerenBanner = mainViewModelHolder.mainAdvertisementState.value.evnerenBanner
                if (evnerenBanner != null) {
                    context?.openUrl(evnerenBanner.url)
                }
            }
            R.id.button_detail_sleep_time_previous_period_time -> {
                getViewModel().showLoading()
                // The current start, converted in the device zone, becomes loadPeriod's end date,
                // so the new period ends on the day before it; a failed conversion gives null and
                // loads the period ending now.
                val currentStartDate = runCatching {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(getViewModel().chartState.value.startTime),
                        ZoneId.systemDefault()
                    )
                }.getOrNull()
                val tabPosition = binding.tabLayout.selectedTabPosition
                loadPeriod(tabPosition, currentStartDate)
                requestData()
            }
            R.id.button_detail_sleep_time_next_period_time -> {
                getViewModel().showLoading()
                // Holds the current period's end from chartState.endTime; the next period starts
                // at 00:00 on the day after it, or at the present moment if conversion fails.
                val currentStartDate = DateTimeUtils.fromEpochSecond(
                    getViewModel().chartState.value.endTime
                )
                val tabPosition = binding.tabLayout.selectedTabPosition
                val baseDate = currentStartDate?.plusDays(1L)
                    ?.with(LocalTime.MIN)
                    ?: LocalDateTime.now()
                val today = LocalDateTime.now()
                // Each span is loadPeriod's span counted forward from baseDate; tab 3 ends on the
                // last day of the month eleven months after baseDate's month, and tab 2 ends 182
                // days after baseDate, counting baseDate as the first day.
                val nextEndDate = when (tabPosition) {
                    0 -> baseDate.plusDays(6L)
                        .with(LocalTime.MAX)
                    1 -> baseDate.plusDays(30L)
                        .with(LocalTime.MAX)
                    2 -> baseDate.plusWeeks(26L)
                        .minusDays(1L)
                        .with(LocalTime.MAX)
                    3 -> baseDate.plusMonths(12L)
                        .withDayOfMonth(1)
                        .minusDays(1L)
                        .with(LocalTime.MAX)
                    else -> null
                }
                // A period that would end in the future is replaced by the latest period ending
                // now, so stepping forward never goes past the present.
                if (nextEndDate == null || nextEndDate.isAfter(today)) {
                    loadPeriod(tabPosition, null)
                } else {
                    getViewModel().loadSleepTimes(
                        groupSize = when (tabPosition) {
                            0 -> 7
                            1 -> 31
                            2 -> 26
                            else -> 12
                        },
                        startTime = DateTimeUtils.toEpochSecond2(baseDate),
                        endTime = DateTimeUtils.toEpochSecond2(nextEndDate),
                        timezone = DateTimeUtils.getZoneOffsetId(),
                        timePeriodType = when (tabPosition) {
                            0, 1 -> "day"
                            2 -> "week"
                            else -> "month"
                        }
                    )
                }
                // Called after both branches have set the period, because it reads its range from
                // chartState.
                requestData()
            }
        }
    }

    // Every tap shows loading at once and leaves the actual load to the timer; while a load is in
    // progress, the running timer is cancelled first so the 500 ms wait restarts from this tap.
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (getViewModel().detailState.value.isLoading) {
            tabSwitchTimer.cancel()
        }
        getViewModel().showLoading()

        tabSwitchPending = true
        tabSwitchTimer.start()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_sleep_time
    }

    // Wires the listeners, the list and the chart, then loads the period ending now for the tab
    // selected at start and requests its list.
    override fun initViews() {
        setClickListeners(binding.imageEvnerenBanner,
            binding.buttonDetailSleepTimeNextPeriodTime,
            binding.buttonDetailSleepTimePreviousPeriodTime
        )

        // リフレッシュ用リスナー登録
        childFragmentManager.setFragmentResultListener(
            "AddSleepTimeFragment",
            viewLifecycleOwner
        ) { _, _ ->
            refreshCurrentPeriod()
            // The period ends now again; its records, the new one included, are fetched again (as
            // the weight and height screens do after an add)
            requestData()
        }

        // When the day detail screen reports back, only the list is fetched again; the chart
        // period is left as it is.
        childFragmentManager.setFragmentResultListener(
            "DailyDetailSleepTimeFragment",
            viewLifecycleOwner
        ) { _, _ ->
            requestData()
        }

        // バックボタン
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backPressedCallback)

        // ヘッダー
        binding.toolbar.setNavigationOnClickListener {
            // Toolbar back goes through the activity's back handling, so the callback registered
            // above also applies to it.
            requireActivity().onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener(this)

        // タブ
        binding.tabLayout.addOnTabSelectedListener(this)

        // リストのアダプター割り当て
        detailDataAdapter = DetailDataAdapter(
            viewBindListener = this
        )
        // The adapter gets this fragment as its bind listener; bind reacts to the row layout id.
        binding.recyclerView.adapter = detailDataAdapter
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_detail_data_divider)
        binding.recyclerView.addItemDecoration(DividerDecoration(drawable))

        val gray2 = ContextCompat.getColor(requireContext(), R.color.gray_2)
        val gray3 = ContextCompat.getColor(requireContext(), R.color.gray_3)
        val gray5 = ContextCompat.getColor(requireContext(), R.color.gray_5)

        // チャートの設定
        binding.barChart.apply {
            // With touch off, the chart cannot be scrolled, zoomed or tapped; only the period
            // buttons and tabs change what it shows.
            setTouchEnabled(false)
            setDescription(null)
            legend.isEnabled = false
            setExtraBottomOffset(10.0f)

            axisRight.isEnabled = false

            // Y座標
            axisLeft.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                setDrawGridLines(true)
                // The starting range of 0 to 20 matches what an empty result sets; the list
                // collector replaces it when data arrives.
                setAxisMinimum(0f)
                setAxisMaximum(20f)
                axisLineColor = gray3
                typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.notosansjp_regular
                )
                textColor = gray2
                setTextSize(11.0f)
                gridColor = gray5
            }

            // X座標
            (xAxis as CustomXAxis).apply {
                setDrawGridLines(false)
                setDrawLimitLinesBehindData(false)
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = gray3
                disableAxisLineDashedLine()
                typeface =
                    ResourcesCompat.getFont(
                        requireContext(),
                        R.font.notosansjp_regular
                    )
                textColor = gray2
                setTextSize(12.0f)
            }
        }
        // The indicator is shown before the first request; the loading collector hides it 300 ms
        // after a not-loading state arrives.
        binding.viewLoading.isVisible = true

        // 現在日からデータをロード
        loadPeriod(
            tabPosition = binding.tabLayout.selectedTabPosition,
            endDate = null
        )
        requestData()
    }

    // Reports to the parent, under this fragment's name, that no data refresh is needed.
    override fun onBackPressed() {
        this.setFragmentResult("DetailSleepTimeFragment", bundleOf("KEY_NEED_REFRESH_DATA" to false))
    }

    // Hands the fragment-scoped view model to the layout's data binding.
    override fun setupObservers() {
        binding.setViewModel(
            getViewModel()
        )
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
