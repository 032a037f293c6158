package app.bloodpressure.detail

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.data.health.AppDataPoint
import app.data.health.DataSource
import app.databinding.FragmentBloodPressureDetailBinding
import app.flow2.DateUtils2
import app.media.DateTimeUtils
import app.media.Granularity
import app.media.ScheduleMode
import app.media.openUrl
import app.ui.weight.BackPressClickListener
import app.viewdata.BloodPressureDetail
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness3.FitnessHelper
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure.BloodPressureDetailViewModel
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomXAxis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Blood pressure readings from Google Fit for a day, week, month, six months or year: a chart of
 * the systolic and diastolic values and the list of entries. The tab decides how the readings are
 * grouped (per reading, per day, per week, per month).
 */
@AndroidEntryPoint
class BloodPressureDetailFragment :
    HiltFragment<BloodPressureDetailViewModel, FragmentBloodPressureDetailBinding>(), ViewBindListener {

    @Inject
    lateinit var fitnessHelper: FitnessHelper

    private val bloodPressureViewModel: BloodPressureDetailViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    private lateinit var detailAdapter: BloodPressureDetailAdapter
    private lateinit var startDate: LocalDateTime
    private var endDate: LocalDateTime = LocalDateTime.now()

    override fun getViewModel() = bloodPressureViewModel

    override fun getLayoutId() = R.layout.fragment_blood_pressure_detail

    override fun initViews() {
        setClickListeners(binding.divider, binding.firstButton, binding.secondButton)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener(BackPressClickListener(this, 1))

        detailAdapter = BloodPressureDetailAdapter(this)
        binding.recyclerView.adapter = detailAdapter

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = resetToToday()

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.lineChart.apply {
            setTouchEnabled(false)
            description = null
            legend.isEnabled = false
            axisRight.isEnabled = false
            axisLeft.valueFormatter = ChartAxisLabelFormatter(this)
            (xAxis as CustomXAxis).apply {
                position = XAxisPosition.BOTTOM
                setDrawGridLines(false)
                disableAxisLineDashedLine()
            }
        }

        // Sets startDate and endDate before the first load.
        updatePeriod(endDate, ScheduleMode.BEFORE_TIME_PERIOD, true)
        binding.secondButton.isEnabled = false
        loadBloodPressure()
    }

    override fun setupObservers() {
        binding.setViewModel(bloodPressureViewModel)
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            bloodPressureViewModel.bloodPressureState.collect { state ->
                binding.viewLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                val details = state.viewData.listBloodPressureDetail
                detailAdapter.submitList(details)
                showChart(details)
            }
        }
        scope.launch {
            mainViewModel.advertisementState.collect { state ->
                val banner = state.evnerenBanner
                val bannerView = binding.divider
                // The banner is shown only for a banner with an image URL.
                if (banner != null && banner.imageUrl.isNotEmpty() && bannerView is ImageView) {
                    adapters.BindingAdapters.loadImage(bannerView, banner.imageUrl)
                    bannerView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Day tab: x is the time of day in hours. Other tabs: x is the index in date order, which is
     * what TabAxisLabelFormatter reads back.
     */
    private fun showChart(details: List<BloodPressureDetail>) {
        val tab = binding.tabLayout.selectedTabPosition
        val points = details.sortedWith(compareBy({ it.date }, { it.timeValue }))
        val systolic = ArrayList<Entry>()
        val diastolic = ArrayList<Entry>()
        points.forEachIndexed { index, detail ->
            val x = if (tab == 0) detail.timeValue else index.toFloat()
            if (detail.averageSystolicValue >= 0) systolic.add(Entry(x, detail.averageSystolicValue.toFloat()))
            if (detail.averageDiastolicValue >= 0) diastolic.add(Entry(x, detail.averageDiastolicValue.toFloat()))
        }
        val color = ContextCompat.getColor(requireContext(), R.color.blue)
        binding.lineChart.apply {
            (xAxis as CustomXAxis).apply {
                removeAllLimitLines()
                axisMinimum = if (tab == 0) 0f else -1f
                axisMaximum = if (tab == 0) 24f else points.size.toFloat()
                granularity = 1f
                valueFormatter = TabAxisLabelFormatter(this@BloodPressureDetailFragment, points, this)
            }
            data = if (systolic.isEmpty() && diastolic.isEmpty()) {
                LineData()
            } else {
                LineData(lineDataSet(systolic, color), lineDataSet(diastolic, color))
            }
            invalidate()
        }
    }

    private fun lineDataSet(entries: List<Entry>, color: Int) = LineDataSet(entries, "").apply {
        setDrawValues(false)
        setColor(color)
        setCircleColor(color)
    }

    fun createChartEntry(value: Float): LimitLine {
        return LimitLine(value, "").apply {
            disableDashedLine()
            lineColor = ContextCompat.getColor(requireContext(), R.color.gray_5)
            setLineWidth(0.5f)
        }
    }

    /**
     * Reads the raw readings of the period and hands them to the view model; without Google Fit
     * permission the view model gets an empty list.
     */
    private fun loadBloodPressure() {
        bloodPressureViewModel.setLoading(true)
        if (!fitnessHelper.checkPermissions(requireActivity())) {
            showReadings(emptyList())
            return
        }
        val end = if (endDate.toLocalDate().isEqual(LocalDate.now())) LocalDateTime.now() else endDate.with(LocalTime.MAX)
        val start = startDate.with(LocalTime.MIN)
        val options = FitnessOptions.builder()
            .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_READ)
            .build()
        val request = DataReadRequest.Builder()
            .setTimeRange(
                maxOf(DateUtils2.toEpochSeconds(start), 1L),
                DateUtils2.toEpochSeconds(end),
                TimeUnit.SECONDS
            )
            .read(HealthDataTypes.TYPE_BLOOD_PRESSURE)
            .build()
        Fitness.getHistoryClient(requireActivity(), fitnessHelper.getSignInAccount(requireContext(), options))
            .readData(request)
            .addOnCompleteListener { task ->
                if (!isAdded) return@addOnCompleteListener
                val readings = if (task.isSuccessful) {
                    task.result.getDataSet(HealthDataTypes.TYPE_BLOOD_PRESSURE).dataPoints.map { point ->
                        val source = point.originalDataSource
                        val isUserInput = source.streamIdentifier.contains("user_input")
                        AppDataPoint(
                            data = mapOf(
                                "value" to point.getValue(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC).asFloat(),
                                "second_value" to point.getValue(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC).asFloat()
                            ),
                            timestamp = point.getTimestamp(TimeUnit.SECONDS),
                            startTime = point.getStartTime(TimeUnit.SECONDS),
                            endTime = point.getEndTime(TimeUnit.SECONDS),
                            isUserInput = isUserInput,
                            dataSource = DataSource(source.appPackageName.orEmpty(), isUserInput)
                        )
                    }
                } else {
                    emptyList()
                }
                showReadings(readings)
            }
    }

    private fun showReadings(readings: List<AppDataPoint>) {
        when (binding.tabLayout.selectedTabPosition) {
            0 -> bloodPressureViewModel.loadBloodPressureByHour(readings)
            1, 2 -> bloodPressureViewModel.loadBloodPressureByDay(readings)
            3 -> bloodPressureViewModel.loadBloodPressureByWeek(readings)
            4 -> bloodPressureViewModel.loadBloodPressureByMonth(readings)
        }
    }

    /**
     * Moves the period (a day, 7 or 31 days, 26 weeks or 12 months) and shows its label.
     */
    private fun updatePeriod(time: LocalDateTime, mode: ScheduleMode, isFuture: Boolean) {
        val (granularity, amount, startPattern, endPattern) = when (binding.tabLayout.selectedTabPosition) {
            0 -> PeriodSpec(Granularity.HOUR, 1, "yyyy/M/d", "M/d")
            1 -> PeriodSpec(Granularity.DAY, 6, "yyyy/M/d", "M/d")
            2 -> PeriodSpec(Granularity.DAY, 30, "yyyy/M/d", "M/d")
            3 -> PeriodSpec(Granularity.DAY, 181, "yyyy/M/d", "M/d")
            else -> PeriodSpec(Granularity.MONTH, 11, "yyyy/M", "yyyy/M")
        }
        val period = DateTimeUtils.getPeriodLabel(time, mode, granularity, amount, startPattern, endPattern, isFuture)
        startDate = period.first
        endDate = period.second
        binding.dateText.text = period.third
    }

    private data class PeriodSpec(val granularity: Granularity, val amount: Int, val startPattern: String, val endPattern: String)

    private fun resetToToday() {
        updatePeriod(LocalDateTime.now(), ScheduleMode.BEFORE_TIME_PERIOD, true)
        binding.secondButton.isEnabled = false
        binding.firstButton.isEnabled = true
        loadBloodPressure()
        binding.scrollView.scrollTo(0, 0)
    }

    override fun bind(view: View, extraData: Any?) {
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_before_time_period -> {
                val tab = binding.tabLayout.selectedTabPosition
                val from = if (tab == 4) startDate.withDayOfMonth(1) else startDate
                val hasPrevious = when (tab) {
                    0 -> DateUtils2.toEpochSeconds(startDate.minusDays(1)) > 0
                    1 -> DateUtils2.toEpochSeconds(startDate.minusDays(7)) > 0
                    2 -> DateUtils2.toEpochSeconds(startDate.minusDays(31)) > 0
                    3 -> DateUtils2.toEpochSeconds(startDate.minusWeeks(26)) > 0
                    else -> DateUtils2.toEpochSeconds(startDate.minusMonths(12)) > 0
                }
                binding.firstButton.isEnabled = hasPrevious
                binding.secondButton.isEnabled = true
                updatePeriod(from.minusDays(1), ScheduleMode.BEFORE_TIME_PERIOD, hasPrevious)
                loadBloodPressure()
            }
            R.id.button_next_time_period -> {
                val next = if (binding.tabLayout.selectedTabPosition == 4) endDate.plusMonths(1) else endDate.plusDays(1)
                updatePeriod(next, ScheduleMode.NEXT_TIME_PERIOD, true)
                binding.firstButton.isEnabled = true
                if (endDate.toLocalDate() == LocalDate.now()) {
                    binding.secondButton.isEnabled = false
                }
                loadBloodPressure()
            }
            R.id.image_evneren_banner -> {
                mainViewModel.loadAdvertisement()
                mainViewModel.advertisementState.value.evnerenBanner?.let { banner ->
                    context?.openUrl(banner.url)
                }
            }
        }
    }
}
