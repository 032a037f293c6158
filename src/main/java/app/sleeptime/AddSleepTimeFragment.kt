/*
 * Runs a form for entering one sleep record, whose start-asleep and wake-up times live in the view
 * model as epoch seconds. initViews seeds both times with the same value. collectData mirrors the
 * view model's state and input into loading, error dialogs and the four text fields. Picker
 * dialogs opened from onSafeClick edit those fields. The save menu item checks order and a 24-hour
 * limit before asking the view model to save, and a redirect of -1 then hands a refresh flag back
 * to the caller through a fragment result.
 */
package app.sleeptime

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.bundle.BundleUtils
import app.databinding.AddSleepTimeBinding
import app.media.DateTimeUtils
import app.error.ApiError
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.add.AddSleepTimeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.dialog.BaseFragment2
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import app.dialog.picker.DatePickerHelper
import app.dialog.picker.TimePickerHelper

class AddSleepTimeFragment :
    BaseFragment2<AddSleepTimeViewModel, AddSleepTimeBinding>(),
    Toolbar.OnMenuItemClickListener {

    override fun getLayoutId(): Int = R.layout.fragment_add_sleep_time

    /**
     * Holds the picker shown most recently so onDestroyView can dismiss it; opening another picker
     * replaces the reference.
     */
    private var dialog: AlertDialog? = null

    override fun initViews() {
        binding.apply {
            // Registers the four date and time rows whose view ids onSafeClick switches on.
            this@AddSleepTimeFragment.setClickListeners(
                layoutAddSleepTimeDataStartAsleepDate,
                layoutAddSleepTimeDataStartAsleepTime,
                layoutAddSleepTimeDataWakeUpDate,
                layoutAddSleepTimeDataWakeUpTime
            )
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and not added twice on view recreation.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
            toolbar.setNavigationOnClickListener(SleepTimeClickListener(this@AddSleepTimeFragment))
            toolbar.setOnMenuItemClickListener(this@AddSleepTimeFragment)
        }

        // Setup default start time
        val wakeUpTimeMillis = arguments?.takeIf { it.containsKey("KEY_WAKE_UP_TIME") }?.getLong("KEY_WAKE_UP_TIME")
        // The argument is read as epoch seconds; runCatching turns a value Instant or
        // LocalDateTime cannot represent into null, which falls back to the current time below.
        val wakeUpTime: LocalDateTime? = runCatching {
            wakeUpTimeMillis?.let {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(it),
                    ZoneId.systemDefault()
                )
            }
        }.getOrNull()

        // Keeps the date of the passed wake-up time but replaces its time of day with the current
        // time cut to the minute: an argument at 23:10 while now is 07:42:30 gives that same day
        // at 07:42.
        val startTime = wakeUpTime?.let {
            it
                .with(LocalTime.now().truncatedTo(ChronoUnit.MINUTES))
        } ?: LocalDateTime.now()
            .truncatedTo(ChronoUnit.MINUTES)

        // If conversion fails, 0 (the epoch start) is stored instead.
        val startTimeMillis = runCatching {
            startTime
                .atZone(ZoneId.systemDefault())
                .toEpochSecond()
        }.getOrDefault(0L)

        // Start and end get the same value, so saving the untouched form fails the not-before
        // check and shows the order error.
        viewModel.setStartTime(startTimeMillis)
        viewModel.setEndTime(startTimeMillis)
    }

    override suspend fun collectData(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // After a redirect or an exception is handled, handleEvent(null) is called on the view
            // model.
            viewModel.sleepTimeState.collect { state ->
                showLoading(state.isLoading)
                state.redirect?.run {
                    // Only redirect -1 finishes the screen; a redirectObject that is not a Long
                    // becomes null, which reports no refresh needed.
                    if (redirect == -1) {
                        finishWithResult(redirectObject as? Long)
                    }
                    viewModel.handleEvent(null)
                }

                state.exception?.run {
                    // Code 606 is shown with the localized network message and code -1; every
                    // other exception is shown with its own message.
                    if (code == 606) {
                        val message = getString(R.string.add_data_network_error_message)
                        showError(ApiError.ErrorResult(message, -1))
                    } else {
                        showError(this)
                    }
                    viewModel.handleEvent(null)
                }
            }
        }

        coroutineScope.launch {
            // Every input emission re-renders all four fields; if either time is missing or
            // unconvertible, all four are blanked, including the valid one. The patterns give, for
            // example, a Japanese short weekday in parentheses after the date and a 24-hour time
            // without a leading zero such as 7:05.
            viewModel.sleepTimeInput.collect {
                val startTime = runCatching {
                    it.startAsleepTime?.let { startTime ->
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(startTime),
                            ZoneId.systemDefault()
                        )
                    }
                }.getOrNull()

                val wakeUpTime = runCatching {
                    it.wakeUpTime?.let { wakeUpTime ->
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(wakeUpTime),
                            ZoneId.systemDefault()
                        )
                    }
                }.getOrNull()

                if (startTime == null || wakeUpTime == null) {
                    binding.tvStartAsleepDate.text = ""
                    binding.tvStartAsleepTime.text = ""
                    binding.tvWakeUpDate.text = ""
                    binding.tvWakeUpTime.text = ""
                } else {
                    binding.apply {
                        tvStartAsleepDate.text = DateTimeUtils.formatDateTimeInLocale(startTime, "yyyy/M/d (E)", Locale.JAPAN)
                        tvStartAsleepTime.text = DateTimeUtils.formatDateTimeInLocale(startTime, "H:mm", Locale.JAPAN)
                        tvWakeUpDate.text = DateTimeUtils.formatDateTimeInLocale(wakeUpTime, "yyyy/M/d (E)", Locale.JAPAN)
                        tvWakeUpTime.text = DateTimeUtils.formatDateTimeInLocale(wakeUpTime, "H:mm", Locale.JAPAN)
                    }
                }
            }
        }
    }

    fun releaseBinding() {
        viewModel
        binding.unbind()
    }

    /**
     * Returns true for the save item whatever the validation outcome, and false for any other
     * item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_item_add_data_save) {
            val sleepTimeInput = viewModel.sleepTimeInput.value
            val startTimeMillis = sleepTimeInput.startAsleepTime
            val wakeUpTimeMillis = sleepTimeInput.wakeUpTime
            // A missing value shows the generic unknown-error dialog and nothing is saved.
            if (null == startTimeMillis || null == wakeUpTimeMillis) {
                val message = getString(R.string.error_unknown)
                showError(ApiError.ErrorResult(message, -1))
            } else {
                val startAsleepTime = runCatching {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(startTimeMillis),
                        ZoneId.systemDefault()
                    )
                }.getOrNull()
                val wakeUpTime = runCatching {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(wakeUpTimeMillis),
                        ZoneId.systemDefault()
                    )
                }.getOrNull()

                // The first branch also rejects equal times, since isBefore is strict. The second
                // rejects spans strictly over 24 hours: 22:00 to 23:00 the next day is 25 hours
                // and fails, while exactly 24 hours passes. A valid range hides any earlier error.
                val isValidRangeStartWakeUpTime = when {
                    startAsleepTime != null && !startAsleepTime.isBefore(wakeUpTime) -> {
                        binding.groupSleepTimeError.isVisible = true
                        binding.tvSleepTimeError.text = context?.getString(R.string.start_a_sleep_time_after_wake_up_time_error)
                        false
                    }

                    Duration.between(startAsleepTime, wakeUpTime) > Duration.ofHours(24) -> {
                        binding.groupSleepTimeError.isVisible = true
                        binding.tvSleepTimeError.text = context?.getString(R.string.sleep_time_out_of_range_error)
                        false
                    }

                    else -> {
                        binding.groupSleepTimeError.isVisible = false
                        true
                    }
                }

                if (isValidRangeStartWakeUpTime) {
                    // Launched in the view model's scope, not the view's, and the outcome returns
                    // through sleepTimeState.
                    viewModel.viewModelScope.launch {
                        viewModel.saveSleepTime(
                            startAsleepTime = startTimeMillis,
                            wakeUpTime = wakeUpTimeMillis
                        )
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Converts the current input the same way collectData does; a row whose value is null or
     * unconvertible opens no picker.
     */
    override fun onSafeClick(view: View) {
        val startAsleepTimeSeconds = viewModel.sleepTimeInput.value.startAsleepTime
        val wakeUpTimeSeconds = viewModel.sleepTimeInput.value.wakeUpTime
        val startAsleepTime = runCatching {
            startAsleepTimeSeconds?.let {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(it),
                    ZoneId.systemDefault()
                )
            }
        }.getOrNull()
        val wakeUpTime = runCatching {
            wakeUpTimeSeconds?.let {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(it),
                    ZoneId.systemDefault()
                )
            }
        }.getOrNull()

        when (view.id) {
            R.id.layout_add_sleep_time_data_start_asleep_date -> startAsleepTime?.let {
                dialog = DatePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_start_asleep_date))
                    // Date pickers cap at today so neither date can be in the future.
                    setMaxDate(LocalDate.now())
                    setDate(it.toLocalDate())
                    setPositiveButton(getString(R.string.setup), StartAsleepDateSetter(this@AddSleepTimeFragment))
                    setNegativeButton(getString(R.string.cancel), NoOpStartAsleepDateCallback)
                }.show()
            }

            R.id.layout_add_sleep_time_data_start_asleep_time -> startAsleepTime?.let {
                dialog = TimePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_start_asleep_time))
                    // The time cap applies only when the chosen date is today: with the date today
                    // and now at 08:15, 08:15 is the latest selectable time; on earlier dates any
                    // time up to LocalTime.MAX is allowed.
                    setMaxTime(if (it.toLocalDate().isEqual(LocalDate.now())) LocalTime.now() else LocalTime.MAX)
                    setTime(it.toLocalTime())
                    setPositiveButton(getString(R.string.setup), StartAsleepTimeSetter(this@AddSleepTimeFragment))
                    setNegativeButton(getString(R.string.cancel), NoOpStartAsleepTimeCallback)
                }.show()
            }

            R.id.layout_add_sleep_time_data_wake_up_date -> wakeUpTime?.let {
                dialog = DatePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_wake_up_date))
                    setMaxDate(LocalDate.now())
                    setDate(it.toLocalDate())
                    setPositiveButton(getString(R.string.setup), WakeUpDateSetter(this@AddSleepTimeFragment))
                    setNegativeButton(getString(R.string.cancel), NoOpWakeUpDateCallback)
                }.show()
            }

            R.id.layout_add_sleep_time_data_wake_up_time -> wakeUpTime?.let {
                dialog = TimePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_wake_up_time))
                    setMaxTime(if (it.toLocalDate().isEqual(LocalDate.now())) LocalTime.now() else LocalTime.MAX)
                    setTime(it.toLocalTime())
                    setPositiveButton(getString(R.string.setup), WakeUpTimeSetter(this@AddSleepTimeFragment))
                    setNegativeButton(getString(R.string.cancel), NoOpWakeUpTimeCallback)
                }.show()
            }
        }
    }

    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getAddSleepTimeViewModel")
    val viewModel: AddSleepTimeViewModel by viewModels()

    /**
     * Exposes the delegated property to the base class under the overridden name.
     */
    override fun getViewModel(): AddSleepTimeViewModel = viewModel

    /**
     * Sets the refresh flag to true whenever an id came back, then goes back through the activity,
     * which also reaches callbacks on its back-press dispatcher.
     */
    fun finishWithResult(sleepTimeId: Long?) {
        setFragmentResult(
            "AddSleepTimeFragment",
            BundleUtils.toBundle(
                "KEY_NEED_REFRESH_DATA" to (null != sleepTimeId)
            )
        )
        activity?.onBackPressed()
    }

    private fun showError(errorResult: ApiError) {
        // Theme override 0 keeps the context's theme; the dialog cannot be cancelled and its OK
        // button only dismisses it.
        val builder = AlertDialogBuilder(requireContext(), 0)
        builder.setCancelable(false)
        builder.setMessage(errorResult.message)
        builder.setPositiveButton(R.string.ok) { _, _ -> }
        builder.show()
    }

    /**
     * Dismissing the stored picker and clearing the toolbar listeners stops the dialog and
     * listeners from keeping references to the fragment after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null

        with(binding.toolbar) {
            setNavigationOnClickListener(null)
            setOnMenuItemClickListener(null)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
