/*
 * Shows the health record dashboard. collectData copies several activity-scoped MainViewModel
 * flows into this fragment's own RecordViewModel state, and the data-bound layout renders that
 * state. Tapping a record row opens a detail fragment in the child container; tapping a banner
 * opens its link. initViews must run before onDestroyView, because it assigns the back-stack
 * listener that onDestroyView removes. Each onResume may ask MainViewModel to reload durations,
 * depending on how long ago the duration start time was.
 */
package app.record

import app.dialog.BaseFragment2
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.events.EventTracker2
import app.dialog.EventObserver
import app.bloodpressure.detail.BloodPressureDetailFragment
import app.bmi.detail.DetailBmiFragment
import app.fitness2.BodyMeasurementsFragment
import ui.DetailActivityDurationFragment
import app.databinding.FragmentRecordBinding
import distance.ui.DistanceDetailFragment
import app.brimeria.ActiveBrimeRiaFragment
import app.format.TraceLog
import app.heartrate.HeartRateDetailFragment
import app.fragment.vm.HeightDetailFragment
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import jp.co.valvilio.health.android.presentation.ui.main.record.RecordViewModel
import app.health.model.Duration
import app.click.SafeClickListener
import app.sleeptime.detail2.DetailSleepTimeFragment
import app.stepdetail.StepDetailFragment
import app.media.DateTimeUtils
import app.media.openUrl
import app.media.replaceFragment
import app.fragments.DetailWeightFragment
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

class RecordFragment : BaseFragment2<RecordViewModel, FragmentRecordBinding>() {
    /**
     * Scoped to this fragment, so the record state is discarded with it.
     */
    private val recordViewModelLazy = viewModels<RecordViewModel>()
    /**
     * Scoped to the hosting activity, so this instance is shared with the activity's other
     * fragments.
     */
    private val mainViewModelLazy = activityViewModels<MainViewModel>()
    val mainViewModel: MainViewModel get() = mainViewModelLazy.value

    val recordViewModel: RecordViewModel get() = recordViewModelLazy.value
    /**
     * Assigned only at the end of initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backStackChangedListener: BackStackChangeListener

    override fun getViewModel(): RecordViewModel = recordViewModel

    /**
     * Each flow is collected in its own coroutine because collect suspends while the flow keeps
     * emitting, so a single coroutine would never reach the next collector.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            mainViewModel.activityDuration.collect { data ->
                recordViewModel.activityDurationState.update {
                    // Replaces the whole record state with the incoming data set; previous record
                    // state is not merged.
                    RecordActivityDurationState(data.dataSet)
                }
            }
        }

        scope.launch {
            mainViewModel.sleepTimeState.collect { data ->
                recordViewModel.sleepTimeState.update {
                    RecordSleepTimeState(data.dataSet)
                }
            }
        }

        scope.launch {
            mainViewModel.distanceState.collect { data ->
                recordViewModel.distanceState.update {
                    RecordDistanceState(data.distance)
                }
            }
        }

        scope.launch {
            mainViewModel.mainBMIState.collect { data ->
                recordViewModel.bmiState.update {
                    RecordBMIState(data.dataPoint)
                }
            }
        }

        scope.launch {
            mainViewModel.activeCaloriesState.collect { data ->
                recordViewModel.activeCaloriesState.update {
                    RecordActiveCaloriesState(data.activeCalories)
                }
            }
        }

        scope.launch {
            // Steps, weight and height ignore null content and keep their previous state. The other
            // collectors pass content through even when it is null.
            mainViewModel.dailyChallengeState.collect { data ->
                data.steps?.let { steps ->
                    recordViewModel.stepsState.update {
                        RecordDailyStepsState(steps)
                    }
                }
            }
        }

        scope.launch {
            mainViewModel.weightState.collect { data ->
                data.dataPoint?.let { content ->
                    recordViewModel.weightState.update {
                        RecordWeightState(content)
                    }
                }
            }
        }

        scope.launch {
            mainViewModel.heightState.collect { data ->
                data.dataPoint?.let { content ->
                    recordViewModel.heightState.update {
                        RecordHeightState(content)
                    }
                }
            }
        }

        scope.launch {
            mainViewModel.healthDataState.collect { data ->
                recordViewModel.healthDataState.update {
                    RecordHealthDataState(data.bodyFat, data.heartRate, data.bloodPressure)
                }
            }
        }

        scope.launch {
            mainViewModel.mainAdvertisementState.collect { data ->
                data.evnerenBanner?.takeIf { it.imageUrl.isNotEmpty() }?.let {
                    adapters.BindingAdapters.loadImage(binding.imageEvnerenBanner as ImageView, it.imageUrl)
                    binding.imageEvnerenBanner.visibility = View.VISIBLE
                }
            }
        }

        scope.launch {
            recordViewModel.stepsState.collect { data ->
                val color = ContextCompat.getColor(
                    requireContext(),
                    if ((data.steps?.sum() ?: 0f) >= 5000f) {
                        R.color.orange
                    } else {
                        R.color.gray_5
                    }
                )
                binding.imageReachTheGoal.setColorFilter(color)
            }
        }

        scope.launch {
            mainViewModel.topBannerState.collect { data ->
                binding.imageInsurranceBanner.visibility = data.banner?.let {
                    View.VISIBLE
                } ?: View.GONE

                data.banner?.let {
                    adapters.BindingAdapters.loadImage(binding.imageInsurranceBanner, it.imageUrl)
                }
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()

        // A unit change makes every binding expression re-evaluate, so displayed values can pick
        // up the new unit without any state change.
        mainViewModel.unitValue.observe(viewLifecycleOwner, EventObserver {
            // The record texts are recomputed from each state's current value when a data load
            // starts.
            binding.invalidateAll()
        })

        mainViewModel.scrollEvent.observe(viewLifecycleOwner, EventObserver {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        })

        mainViewModel.resetRecordScreenEvent.observe(viewLifecycleOwner, EventObserver { _ ->
            childFragmentManager.run {
                if (backStackEntryCount > 0) {
                    for (i in 0 until backStackEntryCount) {
                        popBackStack()
                    }
                }
            }
        })
    }

    /**
     * Compares the current time with MainViewModel's duration start time and, when a reload is
     * due, asks MainViewModel to load four durations.
     */
    fun trackElapsedDuration() {
        mainViewModel.durationStartTimeMillis.let {
            val dif = System.currentTimeMillis() - it
            // More than 10 seconds is reported as zero; otherwise only once the running job has finished
            val id: Long? = if (dif > 10 * 1000) {
                0L
            } else if (mainViewModel.durationJob?.isActive == false) {
                dif
            } else {
                null
            }
            id?.let { elapsed ->
                LocalDateTime.now().run {
                    // currDate is "now" in epoch milliseconds in the system zone. The first three
                    // durations run from epoch 0 to now. The fourth starts at local midnight of
                    // the previous day, so at 14:30 it covers roughly 38.5 hours.
                    val currDate = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                    mainViewModel.loadDuration(
                        DateTimeUtils.getZoneOffsetId(),
                        elapsed,
                        Duration(startTime = 0L, endTime = currDate),
                        Duration(
                            startTime = 0L,
                            endTime = currDate
                        ),
                        Duration(startTime = 0L, endTime = currDate),
                        Duration(
                            startTime = this.minusDays(1)
                                .with(LocalTime.MIN)
                                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                            endTime = currDate
                        )
                    )
                }
            }
        }
    }

    /**
     * Replaces whatever fills container_record with the given detail fragment, then passes false
     * to the shared MainViewModel's updateVisibility.
     */
    fun showDetailFragment(f: BaseFragment2<*, *>, tag: String) {
        childFragmentManager.replaceFragment(
            containerId = R.id.container_record,
            fragment = f,
            tag = tag,
            transactionBuilder = ReplaceFragmentAnimation,
        )
        mainViewModel.updateVisibility(false)
    }

    override fun onDestroyView() {
        // Removed before the view is torn down so the listener does not outlive it; this relies on
        // initViews having assigned the field.
        childFragmentManager.removeOnBackStackChangedListener(backStackChangedListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen can trigger a duration reload.
        trackElapsedDuration()
    }

    /**
     * The tag is used both as the fragment tag and as the analytics dataType. For height, weight,
     * BMI and sleep time, it also matches the result keys registered in initViews. Banner clicks
     * leave f null, so they open no detail fragment and record no view event.
     */
    override fun onSafeClick(view: View) {
        var f: BaseFragment2<*, *>? = null
        var tag = ""

        when (view.id) {
            R.id.layout_height -> {
                f = HeightDetailFragment()
                tag = "DetailHeightFragment"
            }

            R.id.layout_weight -> {
                f = DetailWeightFragment()
                tag = "DetailWeightFragment"
            }

            R.id.layout_bmi -> {
                f = DetailBmiFragment()
                tag = "DetailBMIFragment"
            }

            R.id.layout_sleep_time -> {
                f = DetailSleepTimeFragment()
                tag = "DetailSleepTimeFragment"
            }

            R.id.layout_step -> {
                f = StepDetailFragment().apply {
                    // Tells the step detail screen it was opened from the record screen rather
                    // than from home.
                    arguments = bundleOf("KEY_IS_NAVIGATE_FROM_HOME" to false)
                }
                tag = "StepFragment"
            }

            R.id.layout_moving_distance -> {
                f = DistanceDetailFragment()
                tag = "DistanceDetailFragment"

            }

            R.id.layout_blood_pressure -> {
                f = BloodPressureDetailFragment()
                tag = "BloodPressureDetailFragment"

            }

            R.id.layout_activity_duration -> {
                f = DetailActivityDurationFragment()
                tag = "DetailActivityDurationFragment"
            }

            R.id.layout_burned_calories -> {
                f = ActiveBrimeRiaFragment()
                tag = "ActiveBrimeRiaFragment"
            }

            R.id.layout_heart_rate -> {
                f = HeartRateDetailFragment()
                tag = "HeartRateDetailFragment"
            }

            R.id.image_evneren_banner -> {
                // The click event is sent before the URL is looked up, so it is sent even when
                // there is no banner or context.
                mainViewModel.sendClickEvent()
                // onEvnerenBannerClick() runs first, even when there is no banner content or
                // context to open a link with.
                mainViewModel.mainAdvertisementState.value.evnerenBanner?.let { banner ->
                    context?.let {
                        it.openUrl(banner.url)
                    }
                }
            }

            R.id.layout_fat_percentage -> {
                f = BodyMeasurementsFragment().apply {
                    // The body measurements screen is opened with the screen id that selects fat
                    // percentage.
                    arguments = bundleOf("KEY_BODY_MEASUREMENTS_SCREEN_ID" to "KEY_FAT_PERCENTAGE_SCREEN_ID")
                }
                tag = "FatPercentageFragment"
            }

            // Does nothing when there is no top banner or the fragment has no context.
            R.id.image_insurrance_banner -> mainViewModel.topBannerState.value.banner?.run {
                context?.let { context ->
                    context.openUrl(externalUrl)
                }
            }
        }

        // Reached with a fragment only for record rows; each one is tracked as a detail view and
        // then shown.
        f?.let {
            EventTracker2.trackViewEvent(
                "Record_detail",
                getString(R.string.record_detail_karte),
                mapOf(
                    "dataType" to tag
                )
            )
            showDetailFragment(it, tag)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_record

    override fun initViews() {
        // The view model is bound first, so the layout's expressions have data before any listener
        // fires.
        bindViewModel()
        this.setClickListeners(binding.imageEvnerenBanner,
            binding.layoutStep,
            binding.layoutMovingDistance,
            binding.layoutBurnedCalories,
            binding.layoutHeight,
            binding.layoutWeight,
            binding.layoutFatPercentage,
            binding.layoutBmi,
            binding.layoutHeartRate,
            binding.layoutBloodPressure,
            binding.layoutSleepTime,
            binding.layoutActivityDuration,
            binding.imageInsurranceBanner
        )

        // These four listeners use the same keys as the tags of their detail fragments and are
        // tied to the view lifecycle, so they are cleared with the view.
        childFragmentManager.setFragmentResultListener(
            "DetailHeightFragment",
            viewLifecycleOwner,
            DetailResultListener(this)
        )

        childFragmentManager.setFragmentResultListener(
            "DetailWeightFragment",
            viewLifecycleOwner,
            DetailResultListener(this)
        )

        childFragmentManager.setFragmentResultListener(
            "DetailBMIFragment",
            viewLifecycleOwner,
            DetailResultListener(this)
        )

        childFragmentManager.setFragmentResultListener(
            "DetailSleepTimeFragment",
            viewLifecycleOwner,
            DetailResultListener(this)
        )

        // The date is formatted as year/month/day without zero padding, followed by the short
        // Japanese weekday in parentheses. Any formatting failure leaves an empty string.
        recordViewModel.viewState.update {
            it.copy(
                currentDate = try {
                    LocalDateTime.now()
                        .format(DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN))
                } catch (e: Exception) {
                    ""
                }
            )
        }

        // When the view is recreated and the top child entry's name is one of the listed tags, the
        // whole child back stack is popped (null name, inclusive). Step, distance and
        // burned-calorie details are not listed, so they stay open.
        if (childFragmentManager.backStackEntryCount > 0) {
            when (
                childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1).name
            ) {
                "DetailBMIFragment",
                "HeartRateDetailFragment",
                "DetailWeightFragment",
                "DetailActivityDurationFragment",
                "FatPercentageFragment",
                "BloodPressureDetailFragment",
                "DetailHeightFragment",
                "DetailSleepTimeFragment",
                -> childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        // Created and added last, after the back-stack cleanup above has been requested.
        backStackChangedListener = BackStackChangeListener(this)

        childFragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    /**
     * Hands RecordViewModel to the layout so its binding expressions read the record states.
     */
    fun bindViewModel() {
        binding.setViewModel(
            recordViewModel
        )
    }
}
