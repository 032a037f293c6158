/*
 * Shows one day of BMI data points in a list, under a toolbar titled with that day's date.
 * initViews reads start and end epoch seconds from the arguments and stores them in the view
 * model's chartState. If the end falls on today, it moves the end up to the current time, then
 * asks the view model to load that range. Three collectors, each launched in its own coroutine,
 * turn view model flows into UI: errors and the loading indicator, the toolbar title, and the
 * adapter's list. The list collector reads chartState whenever a list arrives, so filtering
 * follows the range that is current at that moment. File-level helpers convert between epoch
 * seconds and system-zone date-times, returning null, 0 or an empty string on failure.
 */
package app.ui.bmidetail

import android.view.View
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.daily.detail.DailyDetailAdapter
import app.databinding.RecyclerToolbarBinding
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.bmi.daily.DailyDetailBMIViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class DailyDetailBMIFragment : BaseInjectedFragment<DailyDetailBMIViewModel, RecyclerToolbarBinding>(), ViewBindListener {
  
  private val viewModelLazy: Lazy<DailyDetailBMIViewModel> = viewModels()

  /**
   * Assigned in initViews; any access before that, such as a list emission, throws
   * UninitializedPropertyAccessException.
   */
  lateinit var dailyDetailDataAdapter: DailyDetailAdapter

  override fun getViewModel(): DailyDetailBMIViewModel = viewModelLazy.value

  override suspend fun collectData(scope: CoroutineScope) {
    // Each collect suspends while its flow stays active, so the three run in separate coroutines
    // rather than one after another.
    scope.launch { getViewModel().bmiState.collect(ErrorStateCollector(this@DailyDetailBMIFragment)) }
    scope.launch { getViewModel().chartState.collect(TitleDateCollector(this@DailyDetailBMIFragment)) }
    scope.launch { getViewModel().filterState.collect(ListDataCollector(this@DailyDetailBMIFragment)) }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops the listener, which holds a reference to this fragment.
    binding.toolbar.setNavigationOnClickListener(null)
  }

  override fun bind(view: View, viewModel: Any?) {}

  override fun getLayoutId(): Int = R.layout.fragment_daily_detail_bmi

  override fun initViews() {
    activity?.let {
      it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }
    binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
    dailyDetailDataAdapter = DailyDetailAdapter(this)
    binding.recyclerView.adapter = dailyDetailDataAdapter
    arguments?.let {
      // A missing key falls back to 0, the epoch start.
      val start = it.getLong("KEY_START_TIME", 0)
      val end = it.getLong("KEY_END_TIME", 0)

      getViewModel().chartState.updateAndGet { DailyDetailBMITimeState(start, end) }
      val cs = getViewModel().chartState.value
      val endTime = toLocalDateTime(cs.endTime)

      // When the range ends today, move its end up to the current time
      if (endTime?.toLocalDate() == LocalDate.now()) {
        // For example, an end of 23:59:59 today with the clock at 14:30 becomes 14:30 today, and
        // the start is kept as it was.
        val nowEpochSecond = toEpochSecondOrZero(LocalDateTime.now())
        getViewModel().chartState.updateAndGet {
          DailyDetailBMITimeState(cs.startTime, nowEpochSecond)
        }
      }
      // Loads the range as it stands after the possible change above.
      getViewModel().let { vm ->
        vm.loadDailyDetailBmi(
          vm.chartState.value.startTime,
          vm.chartState.value.endTime
        )
      }
    }
  }

  override fun setupObservers() {
    val viewBinding = binding
    getViewModel()
    viewBinding.executePendingBindings()
  }

  class ErrorStateCollector(private val fragment: DailyDetailBMIFragment): FlowCollector<DailyDetailBMIViewState> {
    override suspend fun emit(state: DailyDetailBMIViewState) {
      state.exception?.let { ex ->
        val builder = AlertDialogBuilder(fragment.requireContext(), 0)
        builder
          .setCancelable(false)
          .setMessage(ex.message)
          .setPositiveButton(R.string.ok, DialogClickListener(0))
          .show()
        fragment.getViewModel().handleEvent(null)
      }
      // Wait briefly before updating the indicator once loading has finished
      if (!state.isLoading) delay(300)
      fragment.showLoading(state.isLoading)
    }
  }

  class TitleDateCollector(private val fragment: DailyDetailBMIFragment): FlowCollector<DailyDetailBMITimeState> {
    override suspend fun emit(state: DailyDetailBMITimeState) {
      val dateTime = toLocalDateTime(state.endTime)
      // The title is empty when the end cannot be converted.
      fragment.binding.toolbar.title =
        if (dateTime != null) formatDate(dateTime, "yyyy/M/d (E)", Locale.JAPAN) else ""
    }
  }

  class ListDataCollector(private val fragment: DailyDetailBMIFragment): FlowCollector<DailyDetailBMIDataState> {
    override suspend fun emit(state: DailyDetailBMIDataState) {
      val end = toLocalDateTime(fragment.getViewModel().chartState.value.endTime)
      if (end != null) {
        // Only show data points from the start of the selected day onwards
        val startOfDay = toEpochSecondOrZero(end.with(LocalTime.MIN))
        val filteredList = state.dataPoints.filter {
          it.timestamp >= startOfDay
        }
        fragment.dailyDetailDataAdapter.submitList(filteredList)
        return
      }
      fragment.dailyDetailDataAdapter.submitList(state.dataPoints)
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}

/**
 * Instant.ofEpochSecond throws for values outside the Instant range, and that case yields null.
 */
private fun toLocalDateTime(epochSecond: Long): LocalDateTime? =
  try {
    LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.systemDefault())
  } catch (e: Exception) {
    null
  }

private fun toEpochSecondOrZero(dateTime: LocalDateTime): Long =
  try {
    dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()
  } catch (e: Exception) {
    0L
  }

private fun formatDate(date: LocalDateTime, pattern: String, locale: Locale): String =
  try {
    date.format(DateTimeFormatter.ofPattern(pattern, locale))
  } catch (e: Exception) {
    ""
  }
