/*
 * Shows a height history screen: a line chart and a record list for a period chosen by tabs (7
 * days, 31 days, 26 weeks or 12 months, by the spans computed here) and moved with previous and
 * next buttons. A period change goes to the view model through loadHeights, and reloadChartData
 * then passes the current chartState to loadChartData. The fragment renders what it collects:
 * chartState sets the header text and button enablement, listState sets the chart points, axes and
 * list, and detailState shows or hides the loading overlay. Tab switches wait on a 500 ms
 * CountDownTimer whose pending flag is shared with onResume and onPause. Screens for adding a
 * height and for one record are added in a child container, and their fragment results are
 * received with RefreshResultListener.
 */
package app.fragment.vm

import androidx.core.os.bundleOf
import addheight.AddHeightFragment
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.bundle.BundleUtils
import app.chart.axis.AxisLeftConfig
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.data.health.DataPointViewDataModel
import app.data.health.HealthRecord
import app.databinding.DetailHeightBinding
import app.dailydetail.height.DailyDetailHeightFragment
import app.date.DateRangeUtils
import decoration.DividerDecoration
import app.detaildata.ui.DetailDataAdapter
import app.media.DateTimeUtils
import app.media.addFragment
import app.media.openUrl
import androidx.core.content.res.ResourcesCompat
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.data.height.detail.DetailHeightViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import com.google.android.material.tabs.TabLayout

/**
 * Acts as its own tab, toolbar-menu and list-item bind listener; initViews, setupObservers and
 * collectData are overrides of the generic base.
 */
class HeightDetailFragment : BaseFragmentWithVm<DetailHeightViewModel, DetailHeightBinding>(), TabLayout.OnTabSelectedListener, Toolbar.OnMenuItemClickListener, ViewBindListener {

    /**
     * Resolves the fragment-scoped view model lazily on first call.
     */
    override fun getViewModel(): DetailHeightViewModel = detailHeightViewModelProvider.value

    private val detailHeightViewModelProvider: Lazy<DetailHeightViewModel> = viewModels<DetailHeightViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_detail_height

    /**
     * Activity-scoped, so the banner state is shared with other fragments of the same activity.
     */
    private val mainViewModelProvider: Lazy<MainViewModel> = activityViewModels<MainViewModel>()

    override fun setupObservers() {
        // Hands the view model to the data-binding layout so its expressions can read it.
        binding.setViewModel(getViewModel())
    }

    /**
     * Assigned in initViews and used by the listState collector, which would throw on this
     * lateinit field if it ran first.
     */
    private lateinit var detailDataAdapter: DetailDataAdapter
    /**
     * True from a tab selection until the countdown finishes; onResume restarts the countdown
     * while it is set, because onPause cancels it.
     */
    private var tabSwitchPending = false

    /**
     * Reloads the period of the selected tab shortly after a tab switch
     */
    private val tabSwitchTimer = object : CountDownTimer(500L, 100L) {

        // Ticks every 100 ms are ignored; only the end of the 500 ms window matters.
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            tabSwitchPending = false
            // Uses the tab selected when the timer ends, not when it started, so only the last of
            // several quick switches is loaded.
            loadPeriodForTab(binding.tabLayout.selectedTabPosition)
            reloadChartData()
        }
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            mainViewModelProvider.value.mainAdvertisementState.collect { state ->
                if (state.evnerenBanner != null && state.evnerenBanner.imageUrl.isNotEmpty()) {
                    adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, state.evnerenBanner.imageUrl)
                    binding.imageEvnerenBanner.visibility = View.VISIBLE
                }
            }
        }
        scope.launch {
            getViewModel().detailState.collect { state ->
                // 非ローディング時は少し遅らせてから非表示にする
                if (state.isLoading) {
                    binding.viewLoading.visibility = View.VISIBLE
                } else {
                    // The collector stays suspended during the delay, so a newer state is
                    // processed only after this one has hidden the overlay.
                    delay(300)
                    binding.viewLoading.visibility = View.GONE
                }
            }
        }
        scope.launch {
            getViewModel().chartState.collect { state ->
                val startLocalDate = DateTimeUtils.fromEpochSecond(state.startTime)
                val endLocalDate = DateTimeUtils.fromEpochSecond(state.endTime)
                val minimumSelectableDateTime = DateTimeUtils.epochDateTime()
                // 最小日付
                val minimumSelectableDate = minimumSelectableDateTime.toLocalDate()
                // 開始日付
                val startLocalDateTemp = startLocalDate?.toLocalDate()
                val currentDate = LocalDate.now()

                // 前へボタンの判定に使う開始日付
                val prevMonthButtonEnabledDate = if (startLocalDateTemp == null) {
                    null
                } else if (startLocalDateTemp.isAfter(minimumSelectableDate)) {
                    startLocalDateTemp
                } else {
                    minimumSelectableDate
                }
                // 終了日付
                val endLocalDateTemp = endLocalDate?.toLocalDate()
                // 次へボタンの判定に使う終了日付
                val nextMonthButtonEnabledDate = if (endLocalDateTemp == null) {
                    null
                } else if (endLocalDateTemp.isBefore(currentDate)) {
                    endLocalDateTemp
                } else {
                    currentDate
                }
                binding.buttonDetailHeightPreviousPeriodTime.isEnabled = prevMonthButtonEnabledDate != null && prevMonthButtonEnabledDate.isAfter(minimumSelectableDate)
                binding.buttonDetailHeightNextPeriodTime.isEnabled = nextMonthButtonEnabledDate != null && nextMonthButtonEnabledDate.isBefore(currentDate)
                // ヘッダ部の期間表示
                binding.textDetailHeightPeriodTime.run {
                    // Uses the clamped dates: month periods show year/month at both ends, day and
                    // week periods show the full date on the left and month/day on the right, and
                    // any other type clears the text.
                    this.text = when (state.timePeriodType) {
                        "month" -> {
                            getString(R.string.time_period, prevMonthButtonEnabledDate?.let { DateTimeUtils.formatDate(it, "yyyy/M") }.orEmpty(), nextMonthButtonEnabledDate?.let { DateTimeUtils.formatDate(it, "yyyy/M") }.orEmpty())
                        }

                        "day", "week" -> {
                            getString(R.string.select_time_period, prevMonthButtonEnabledDate?.let { DateTimeUtils.formatDate(it, "yyyy/M/d") }.orEmpty(), nextMonthButtonEnabledDate?.let { DateTimeUtils.formatDate(it, "M/d") }.orEmpty())
                        }

                        else -> ""
                    }
                }
            }
        }
        scope.launch {
            getViewModel().listState.collect { state ->
                binding.scrollView.scrollTo(0, 0)

                val dataList = state.dataSets
                // With no records the axis is configured from zero bounds and an empty LineData
                // clears the old line.
                if (dataList.isEmpty()) {
                    val axisLeftConfig = AxisLeftConfig.create(0f, 0f, targetMin = null)
                    binding.chart.run {
                        axisLeft.let { axisLeft ->
                            axisLeft.setAxisMinimum(axisLeftConfig.axisMinimum)
                            axisLeft.setAxisMaximum(axisLeftConfig.axisMaximum)
                            axisLeft.setLabelCount(axisLeftConfig.labelCount, axisLeftConfig.isForceLabelCount)
                        }
                        data = LineData()
                        invalidate()
                    }
                } else {
                    // The sorted copy drives the chart; the adapter at the end still gets the
                    // unsorted state.dataSets.
                    dataList.sortedWith(PriorityComparator<HealthRecord>()).let { dataList->
                        val entries = mutableListOf<Entry>()
                        var minValue: Float? = null
                        var maxValue: Float? = null
                        var presentIndex: Int? = null
                        // The x of each entry is the record's index in the sorted list, so a
                        // record without a height leaves a gap at its index but still counts for
                        // the axis and labels. Example: heights at indexes 0 and 2 with none at 1
                        // give entries at x=0 and x=2.
                        dataList.forEachIndexed { index, healthRecord ->
                            val dataPoint = healthRecord.getLatestPoint()
                            // A record contributes only if its latest data point has FIELD_HEIGHT;
                            // if none does, min and max stay null and the axis gets 0 for both.
                            if (dataPoint != null && dataPoint.hasField("FIELD_HEIGHT")) {
                                val field_height = DataPointViewDataModel.getFloatField(
                                    dataPoint,
                                    "FIELD_HEIGHT"
                                )
                                // Update min
                                if (minValue == null || minValue!! > field_height) {
                                    minValue = field_height
                                }
                                // Update max
                                if (maxValue == null || maxValue!! < field_height) {
                                    maxValue = field_height
                                }
                                // Add entry
                                entries.add(
                                    Entry(index.toFloat(), field_height)
                                )
                            }
                            // The today marker exists only on tab 0, and only for the last record,
                            // when that record's endTime falls on today's date in the system zone.
                            if (
                                binding.tabLayout.selectedTabPosition == 0
                                && index == dataList.size - 1
                            ) {
                                val endTimeEpochSecond = healthRecord.endTime
                                try {
                                    val localDateTime = LocalDateTime.ofInstant(
                                        Instant.ofEpochSecond(endTimeEpochSecond),
                                        ZoneId.systemDefault()
                                    )
                                    if (localDateTime.toLocalDate().isEqual(LocalDate.now())) {
                                        presentIndex = index
                                    }
                                } catch (e: Exception) {
                                } // no op
                            }
                        }
                        // Bounds come from the observed heights; unlike the empty case, targetMin
                        // is 0 here.
                        val axisLeftConfig = AxisLeftConfig.create(minValue ?: 0f, maxValue ?: 0f, targetMin = 0, targetMax = null)
                        val color = requireContext().getColor(R.color.purple)
                        LineData(
                            LineDataSet(entries).apply {
                                setDrawValues(false)
                                setDrawCircleHole(false)
                                setCircleColor(color)
                                setColor(color)
                                disableDashedLine()
                            }
                        ).let { data ->
                            binding.chart.run {
                                axisLeft.let { axisLeft ->
                                    axisLeft.setAxisMinimum(axisLeftConfig.axisMinimum)
                                    axisLeft.setAxisMaximum(axisLeftConfig.axisMaximum)
                                    axisLeft.setLabelCount(axisLeftConfig.labelCount, axisLeftConfig.isForceLabelCount)
                                }
                                (xAxis as CustomXAxis).let {
                                    // Tabs 1 and 2 get one extra empty slot after the last index;
                                    // with the minimum of -1 set in initViews, ten records on tab
                                    // 1 span -1 to 11.
                                    val extraSpace = when (binding.tabLayout.selectedTabPosition) {
                                        0, 3 -> 0f
                                        else -> 1f
                                    }
                                    it.setAxisMaximum(dataList.size + extraSpace)
                                    it.setTextSize(
                                        when (binding.tabLayout.selectedTabPosition) {
                                            // Larger labels only on tab 0.
                                            0 -> 12f
                                            else -> 10f
                                        }
                                    )
                                    // One label per record, not forced.
                                    it.setLabelCount(dataList.size, false)
                                    val todayIndex = presentIndex
                                    if (todayIndex != null) {
                                        // Draws the vertical marker at today's index in the line
                                        // color; otherwise the marker is switched off so one from
                                        // an earlier update does not remain.
                                        it.showCurrentLine(todayIndex.toFloat())
                                        it.currentLineTextColor = color
                                    } else {
                                        it.isShowCurrentLine = false
                                    }
                                    // Limit lines are cleared on each update, and the formatter
                                    // gets the same sorted list so labels match the entry indexes.
                                    it.removeAllLimitLines()
                                    it.valueFormatter = DateAxisFormatter(
                                        dataList,
                                        this@HeightDetailFragment,
                                        it
                                    )
                                }
                                this.data = data
                                notifyDataSetChanged()
                            }
                        }
                    }
                }

                // データセット更新
                detailDataAdapter.submitList(state.dataSets)
            }
        }
    }

    /**
     * Called after each loadPeriodForTab or loadHeights call in this class; it sends the start,
     * end, zone, group size and period type held in chartState to loadChartData.
     */
    fun reloadChartData() {
        val chartState = getViewModel().chartState.value
        // The start is raised to local midnight of the epoch day in the system zone; in a UTC+9
        // zone that is -32400, so only earlier starts change. If the conversion throws, 0 is used.
        val minDateTime = LocalDate.of(1970, 1, 1).atStartOfDay()
        val minEpochSeconds = try {
            minDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            0L
        }

        val startEpochSeconds = if (chartState.startTime < minEpochSeconds) minEpochSeconds else chartState.startTime
        val endEpochSeconds = chartState.endTime
        val timeZone = chartState.timezone
        val groupSize = chartState.groupSize
        val timePeriodType = chartState.timePeriodType

        getViewModel().loadChartData(
            startEpochSeconds,
            endEpochSeconds,
            timeZone,
            groupSize,
            timePeriodType
        )
    }

    /**
     * Builds a solid gray limit line, 0.5 wide, at the given value with an empty label.
     */
    fun createChartEntry(value: Float): LimitLine {
        return LimitLine(value, "").apply {
            disableDashedLine()
            lineColor = requireContext().getColor(R.color.gray_5)
            setLineWidth(0.5f)
        }
    }

    override fun initViews() {
        val views = arrayOf<View>(
            binding.imageEvnerenBanner,
            binding.buttonDetailHeightNextPeriodTime,
            binding.buttonDetailHeightPreviousPeriodTime
        )
        // Registers the banner and both period buttons, whose ids onSafeClick handles.
        this.setClickListeners(*views)

        // サブフラグメントからのイベントを受け取るためにリスナを設定
        childFragmentManager.setFragmentResultListener("AddHeightFragment", viewLifecycleOwner, RefreshResultListener(this))
        childFragmentManager.setFragmentResultListener("DailyDetailHeightFragment", viewLifecycleOwner, RefreshResultListener(this))

        // 戻るボタンのコールバックを登録
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        binding.toolbar.setNavigationOnClickListener(BackButtonListener(this))
        binding.toolbar.setOnMenuItemClickListener(this)

        // Tab changes go to onTabSelected.
        binding.tabLayout.addOnTabSelectedListener(this)

        // RecyclerViewのセットアップ
        detailDataAdapter = DetailDataAdapter(this)
        binding.listView.adapter = detailDataAdapter
        binding.listView.addItemDecoration(
            DividerDecoration(requireContext().getDrawable(R.drawable.bg_item_detail_data_divider))
        )

        val textColor = requireContext().getColor(R.color.gray_2)
        val grayColor = requireContext().getColor(R.color.gray_4)
        val backgroundColor = requireContext().getColor(R.color.gray_5)
        binding.chart.run {

            // グラフのタッチ（ズーム・スクロール）無効化
            setTouchEnabled(false)

            setDescription(null)
            legend.isEnabled = false
            setExtraBottomOffset(10f)

            // Y軸右ラベル非表示
            axisRight.isEnabled = false

            // Y軸左ラベル表示設定 -------------------------------
            axisLeft.let { axisLeft ->

                axisLeft.setDrawAxisLine(false)

                // Grid lines use the lightest gray and are drawn behind the line.
                axisLeft.setDrawGridLinesBehindData(true)
                axisLeft.gridColor = backgroundColor
                axisLeft.disableGridDashedLine()

                axisLeft.axisLineColor = grayColor
                axisLeft.disableAxisLineDashedLine()

                axisLeft.let {
                    it.typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                    it.textColor = textColor
                    it.setTextSize(12f)
                }
            }

            // X軸ラベル表示設定 -------------------------------
            xAxis.let {
                it.setDrawGridLines(false)

                it.setDrawLimitLinesBehindData(true)

                // 下軸ラベル位置設定
                it.position = XAxis.XAxisPosition.BOTTOM

                it.axisLineColor = grayColor
                it.disableAxisLineDashedLine()

                it.let { axisXFont ->
                    axisXFont.typeface = ResourcesCompat.getFont(requireContext(), R.font.notosansjp_regular)
                    axisXFont.textColor = textColor
                    // A minimum of -1 with granularity 1 leaves one index of space before the
                    // first point at x=0 and keeps labels on whole indexes.
                    axisXFont.setAxisMinimum(-1f)
                    axisXFont.setGranularity(1f)
                }
            }
        }

        // The overlay is shown up front; the first load uses the period of the selected tab ending
        // now.
        binding.viewLoading.visibility = View.VISIBLE
        loadPeriodForTab(binding.tabLayout.selectedTabPosition)
        reloadChartData()
    }

    override fun onBackPressed() {
        // Tells the parent, under the key DetailHeightFragment, whether the view model is still
        // loading, stored as KEY_NEED_REFRESH_DATA.
        this.setFragmentResult("DetailHeightFragment", bundleOf("KEY_NEED_REFRESH_DATA" to getViewModel().isLoading))
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_detail_height_previous_period_time -> {
                getViewModel().showLoading()
                // The old start becomes the anchor: loadPeriodForTab ends the new period on the
                // day before it, so periods do not overlap. An out-of-range epoch second gives
                // null, and the period then ends now.
                val oldStartDateTime = try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(getViewModel().chartState.value.startTime),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }
                loadPeriodForTab(binding.tabLayout.selectedTabPosition, oldStartDateTime)
                reloadChartData()
            }

            R.id.button_detail_height_next_period_time -> {
                getViewModel().showLoading()
                val oldEndDateTime = DateTimeUtils.fromEpochSecond(getViewModel().chartState.value.endTime)

                val tabPositionIndex = binding.tabLayout.selectedTabPosition
                // The new period starts at midnight of the day after the old end; with no end it
                // starts now.
                val loadButtonStartDateTime = oldEndDateTime?.plusDays(1)?.with(LocalTime.MIN) ?: LocalDateTime.now()
                val currentTime = LocalDateTime.now()

                // 各集計単位の期間定数
                val loadButtonEndDateTime = when (tabPositionIndex) {
                    0 -> loadButtonStartDateTime.plusDays(6).with(LocalTime.MAX) // 1週間
                    1 -> loadButtonStartDateTime.plusDays(30).with(LocalTime.MAX) // 1か月
                    2 -> loadButtonStartDateTime.plusWeeks(26).minusDays(1).with(LocalTime.MAX) // 半年
                    3 -> loadButtonStartDateTime.plusMonths(12).withDayOfMonth(1).minusDays(1).with(LocalTime.MAX) // 1年
                    else -> {
                        reloadChartData()
                        return
                    }
                }

                // If the computed end lies in the future, the latest period ending now is loaded
                // instead, so the chart never goes past today.
                if (loadButtonEndDateTime.isAfter(currentTime)) {
                    loadPeriodForTab(tabPositionIndex)
                } else {
                    // データ読み込み
                    getViewModel().loadHeights(
                        when (tabPositionIndex) {
                            0 -> 7
                            1 -> 31
                            2 -> 26
                            3 -> 12
                            else -> 0
                        },
                        DateRangeUtils.startEpochSecond(
                            loadButtonStartDateTime,
                            "startDateTime",
                            loadButtonStartDateTime,
                            loadButtonEndDateTime,
                            "endDateTime"
                        ),
                        DateTimeUtils.toEpochSecond2(loadButtonEndDateTime),
                        DateTimeUtils.getZoneOffsetId(),
                        when (tabPositionIndex) {
                            0,
                            1 -> {
                                "day"
                            }

                            2 -> {
                                "week"
                            }

                            3 -> {
                                "month"
                            }

                            else -> {
                                return
                            }
                        }
                    )
                }
                reloadChartData()
            }

            R.id.image_evneren_banner -> {
                mainViewModelProvider.value.run {
                    // The click event is sent first; nothing opens when the banner is null or the
                    // fragment has no context.
                    sendClickEvent()
                    mainAdvertisementState.value.evnerenBanner?.let { evnerenBanner ->
                        this@HeightDetailFragment.context?.openUrl(evnerenBanner.url)
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun bind(view: View, data: Any?) {
        when {
            // Only a tap on a list row carrying a HealthRecord opens its detail, with the record's
            // start and end epoch seconds as arguments.
            view.id == R.id.layout_item_detail_data && data is HealthRecord -> {
                val startDateTimeEpochSecond = data.startTime
                childFragmentManager.addFragment(
                    R.id.container_detail_height,
                    DailyDetailHeightFragment().apply {
                        arguments = bundleOf(
                            "KEY_START_TIME" to startDateTimeEpochSecond,
                            "KEY_END_TIME" to data.endTime,
                        )
                    },
                    "DailyDetailHeightFragment",
                    FadeTransitionAlt
                )
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // While loading, the running countdown is cancelled before a fresh one starts, pushing the
        // reload to 500 ms after the latest selection.
        if (getViewModel().detailState.value.isLoading) {
            tabSwitchTimer.cancel()
        }
        getViewModel().showLoading()
        tabSwitchPending = true
        tabSwitchTimer.start()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Computes a period for the tab that ends now, or at the last instant of the day before
     * selectEndDateTime, and passes it to loadHeights; an unknown tab returns without loading. It
     * does not reload chart data, so callers follow it with reloadChartData.
     */
    fun loadPeriodForTab(
        tabPositionIndex: Int,
        selectEndDateTime: LocalDateTime? = null
    ) {
        // For the previous button, an old start on day D gives an end at the last instant of D-1.
        val endLocalDateTime = if (selectEndDateTime != null) {
            selectEndDateTime.minusDays(1L)
                .with(LocalTime.MAX)
        } else {
            LocalDateTime.now()
        }
        // Spans include the end day: tab 0 covers 7 days (an end on D gives a start of D-6 at
        // 00:00), tab 1 covers 31 days, tab 2 covers 182 days, and tab 3 covers the end month and
        // the 11 months before it from day 1.
        val startLocalDateTime = when (tabPositionIndex) {
            0 -> endLocalDateTime
                .minusDays(6L)
                .with(LocalTime.MIN)
            1 -> endLocalDateTime
                .minusDays(30L)
                .with(LocalTime.MIN)
            2 -> endLocalDateTime
                .minusWeeks(26L)
                .plusDays(1L)
                .with(LocalTime.MIN)
            3 -> endLocalDateTime
                .minusMonths(11L)
                .withDayOfMonth(1)
                .with(LocalTime.MIN)
            else -> {
                return
            }
        }

        // データ読み込み
        getViewModel().loadHeights(
            when (tabPositionIndex) {
                0 -> 7
                1 -> 31
                2 -> 26
                3 -> 12
                else -> 0
            },
            DateRangeUtils.startEpochSecond(
                startLocalDateTime,
                "startDateTime",
                startLocalDateTime,
                endLocalDateTime,
                "endDateTime"
            ),
            DateTimeUtils.toEpochSecond2(endLocalDateTime),
            DateTimeUtils.getZoneOffsetId(),
            when (tabPositionIndex) {
                0,
                1 -> {
                    "day"
                }

                2 -> {
                    "week"
                }

                3 -> {
                    "month"
                }

                else -> {
                    return
                }
            }
        )
    }

    /**
     * When the chart's end date is today or later, reloads the same period with its end moved to
     * now, keeping start, zone, group size and type; a past period or an unreadable end is left
     * alone.
     */
    fun refreshToday() {
        val chartState = getViewModel().chartState.value
        val endTime = chartState.endTime
        val endLocalDateTime = try {
            LocalDateTime.ofInstant(Instant.ofEpochSecond(endTime), ZoneId.systemDefault())
        } catch (e: Exception) {
            null
        }
        if (endLocalDateTime != null && !endLocalDateTime.toLocalDate().isBefore(LocalDate.now())) {
            val nowDateTime = LocalDateTime.now()
            val nowEpochSeconds = try {
                nowDateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
            } catch (e: Exception) {
                0L
            }
            getViewModel().loadHeights(
                chartState.groupSize,
                chartState.startTime,
                nowEpochSeconds,
                chartState.timezone,
                chartState.timePeriodType
            )
        }
    }

    /**
     * The period is refreshed up to now before super.onResume(). The chart is reloaded only if a load is
     * still in progress.
     */
    override fun onResume() {
        refreshToday()
        super.onResume()
        // onPause cancels the countdown, so a pending tab switch gets a full new 500 ms here.
        if (tabSwitchPending) {
            tabSwitchTimer.start()
        } else if (getViewModel().detailState.value.isLoading) {
            reloadChartData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown so onFinish does not touch the views while paused; tabSwitchPending
        // stays set for onResume.
        tabSwitchTimer.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        tabSwitchTimer.cancel()
        // Removes the listeners that point back at this fragment.
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Adds AddHeightFragment with empty arguments over the content; its result reaches the
            // listener registered in initViews. Any other item returns false.
            R.id.menu_item_detail_data_add -> {
                childFragmentManager.addFragment(
                    R.id.container_detail_height,
                    AddHeightFragment().apply {
                        arguments = Bundle()
                    },
                    "AddHeightFragment",
                    FadeTransition
                )
                return true
            }
        }
        return false
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
