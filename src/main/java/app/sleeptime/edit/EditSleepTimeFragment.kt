/*
 * Lets the user edit the fall-asleep and wake-up moments of one sleep record, which the view model
 * holds as epoch seconds. initViews seeds the form from the fragment arguments. collectData turns
 * each form change into date and time text and reacts to the save results and errors carried in
 * uiState. onSafeClick opens date or time pickers, and their setter classes write the chosen
 * values back into the view model. onMenuItemClick checks that the start comes before the wake-up
 * by no more than 24 hours before asking the view model to update or insert. onPause dismisses the
 * open picker and detaches the toolbar listeners, and onResume reattaches them.
 */
package app.sleeptime.edit

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.databinding.HealthCheckSummaryBinding
import app.error.ApiError
import app.click.SafeClickListener
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.edit.EditSleepTimeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dialog.picker.DatePickerHelper
import app.dialog.picker.TimePickerHelper
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import app.media.DateTimeUtils.formatDateTimeInLocale
import jp.co.valvilio.health.android.BR
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

/**
 * Implements the toolbar menu listener itself, so the save item is handled in onMenuItemClick, and
 * onResume can hand this same instance back after onPause has cleared it.
 */
class EditSleepTimeFragment : HiltFragment<EditSleepTimeViewModel, HealthCheckSummaryBinding>(),
    Toolbar.OnMenuItemClickListener {

    /**
     * This view model instance is the one returned by getViewModel and used by the setter classes.
     */
    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getEditSleepTimeViewModel")
    val viewModel: EditSleepTimeViewModel by viewModels()
    /**
     * Holds only the picker dialog most recently shown by onSafeClick; onPause dismisses it and
     * sets the field to null, so a picker does not stay open over a paused screen.
     */
    private var dialog: AlertDialog? = null

    @Override
    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_sleep_time
    }

    @Override
    override fun getViewModel(): EditSleepTimeViewModel {
        return viewModel
    }

    @Override
    override fun setupObservers() {
        val binding = binding
        // Gives the layout's viewModel variable the same instance that the setters and the save
        // action use, so layout expressions read the same state.
        binding.setVariable(BR.viewModel, getViewModel())
    }

    @Override
    override fun initViews() {
        // onSafeClick tells these layouts apart by view id, so a click opens a picker only if the
        // layout's id matches one of its four branches.
        this.setClickListeners(binding.firstLayout,
            binding.secondLayout,
            binding.thirdLayout,
            binding.fourthLayout
        )
        // Registering with viewLifecycleOwner removes the callback automatically when the
        // fragment's view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.toolbar.setNavigationOnClickListener { dispatcher -> activity?.onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener(this)

        // The id may be null; it is passed through unchanged, and saving later refuses a null id
        // by showing the unknown-error dialog.
        val id = arguments?.getString("KEY_ID")
        // Without the argument, the start defaults to eight hours before now, so opening at 07:30
        // gives 23:30 of the previous day. If the stored seconds cannot be converted to a
        // date-time, the exception yields null and the form is not seeded.
        val startAsleepTime =
            if (arguments?.containsKey("KEY_START_A_SLEEP_TIME") == true) {
                val startAsleepTimeSeconds =
                    arguments?.getLong("KEY_START_A_SLEEP_TIME") ?: 0L
                try {
                    LocalDateTime.ofInstant(
                        Instant.ofEpochSecond(startAsleepTimeSeconds),
                        ZoneId.systemDefault()
                    )
                } catch (e: Exception) {
                    null
                }
            } else {
                LocalDateTime.now().minusHours(8)
            }
        // Follows the same pattern as the start value, except that a missing wake-up argument
        // defaults to the current moment.
        val wakeUpTime = if (arguments?.containsKey("KEY_WAKE_UP_TIME") == true) {
            val wakeUpTimeSeconds = arguments?.getLong("KEY_WAKE_UP_TIME") ?: 0L
            try {
                LocalDateTime.ofInstant(Instant.ofEpochSecond(wakeUpTimeSeconds), ZoneId.systemDefault())
            } catch (e: Exception) {
                null
            }
        } else {
            LocalDateTime.now()
        }

        // The view model is seeded only when both values converted; otherwise it keeps whatever
        // form state it already holds.
        if (startAsleepTime != null && wakeUpTime != null) {
            viewModel.setSleepTimeValues(
                sleepTimeId = id,
                startAsleepTime = try {
                    // Truncating to the minute turns 23:30:47 into 23:30:00, so the stored value
                    // matches the minute-level H:mm display. A conversion failure falls back to
                    // 0L, the epoch start.
                    startAsleepTime.truncatedTo(ChronoUnit.MINUTES)
                        .atZone(ZoneId.systemDefault())
                        .toEpochSecond()
                } catch (e: Exception) {
                    0L
                },
                wakeUpTime = try {
                    wakeUpTime.truncatedTo(ChronoUnit.MINUTES)
                        .atZone(ZoneId.systemDefault())
                        .toEpochSecond()
                } catch (e: Exception) {
                    0L
                }
            )
        }
    }

    @Override
    override suspend fun collectData(scope: CoroutineScope) {
        // Each flow is collected in its own coroutine because collect suspends for as long as the
        // flow keeps emitting, so a single coroutine would never reach the second flow.
        scope.launch {
            viewModel.uiState.collect { uiState ->
                showLoading(uiState.isLoading)

                // Only RESULT_OK acts. redirectObject is cast with as?, so a value that is not a
                // Long becomes null, and returnWithResult then reports no refresh.
                // handleEvent(null) is called for any redirect code once the redirect has been
                // looked at.
                uiState.redirect?.let { redirect ->
                    when (redirect.redirect) {
                        Activity.RESULT_OK -> {
                            val sleepTimeResponse =
                                redirect.redirectObject as? Long
                            returnWithResult(sleepTimeResponse)
                        }
                    }
                    viewModel.handleEvent(null)
                }

                // Code 606 replaces the server message with the local network-error string and
                // code -1; every other code is shown with the exception's own message.
                uiState.exception?.let { exception ->
                    when (exception.code) {
                        // network error
                        606 -> {
                            val defaultMessage = getString(R.string.edit_data_network_error_message)
                            showErrorDialog(
                                ApiError.ErrorResult(
                                    defaultMessage,
                                    -1
                                )
                            )
                        }

                        else -> {
                            showErrorDialog(exception)
                        }
                    }
                    viewModel.handleEvent(null)
                }
            }
        }

        scope.launch {

            // Each emission of the form is converted back to system-zone date-times. If either
            // value is null or cannot be converted, all four texts are blanked, not just the ones
            // for that value.
            viewModel.sleepTimeForm.collect {
                val startAsleepTime =
                    try {
                        if (it.startAsleepTime != null) {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(it.startAsleepTime),
                                ZoneId.systemDefault()
                            )
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                val wakeUpTime =
                    try {
                        if (it.wakeUpTime != null) {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(it.wakeUpTime),
                                ZoneId.systemDefault()
                            )
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                if (startAsleepTime != null && wakeUpTime != null) {
                    // The date pattern gives year/month/day without zero padding, followed by the
                    // Japanese short weekday in parentheses; the time pattern is 24-hour with an
                    // unpadded hour, such as 7:05.
                    binding.secondTextView.text = formatDateTimeInLocale(
                        date = startAsleepTime,
                        pattern = "yyyy/M/d (E)",
                        locale = Locale.JAPAN
                    )
                    binding.thirdTextView.text = formatDateTimeInLocale(
                        date = startAsleepTime,
                        pattern = "H:mm",
                        locale = Locale.JAPAN
                    )
                    binding.fourthTextView.text = formatDateTimeInLocale(
                        date = wakeUpTime,
                        pattern = "yyyy/M/d (E)",
                        locale = Locale.JAPAN
                    )
                    binding.fifthTextView.text = formatDateTimeInLocale(
                        date = wakeUpTime,
                        pattern = "H:mm",
                        locale = Locale.JAPAN
                    )
                } else {
                    binding.secondTextView.text = ""
                    binding.thirdTextView.text = ""
                    binding.fourthTextView.text = ""
                    binding.fifthTextView.text = ""
                }
            }
        }
    }

    @Override
    override fun onSafeClick(view: View) {
        // Both values are declared without initial values; each branch assigns only the one it
        // reads, which Kotlin allows because every use follows an assignment in the same branch.
        val startAsleepTime: LocalDateTime?
        val wakeUpTime: LocalDateTime?
        when (view.id) {
            R.id.layout_edit_sleep_time_data_start_asleep_date -> {
                startAsleepTime = try {
                    // Reads the current form value at click time; if it is null or cannot be
                    // converted, the click returns without opening a picker.
                    if (viewModel.sleepTimeForm.value.startAsleepTime != null) { LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(viewModel.sleepTimeForm.value.startAsleepTime!!),
                            ZoneId.systemDefault()
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                if (startAsleepTime == null) {
                    return
                }
                // Limiting the maximum date to today keeps future dates out. The chosen date is
                // handed to StartAsleepDateSetter, which receives this fragment so it can reach
                // the view model.
                DatePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_start_asleep_date))
                    setMaxDate(LocalDate.now())
                    setDate(startAsleepTime.toLocalDate())
                    setPositiveButton(getString(R.string.setup), StartAsleepDateSetter(this@EditSleepTimeFragment))
                    setNegativeButton(getString(R.string.cancel)) { }
                }.show().also {
                        // Stores the shown dialog so that onPause can dismiss it.
                        dialog = it
                    }
            }
            R.id.layout_edit_sleep_time_data_start_asleep_time -> {
                startAsleepTime = try {
                    if (viewModel.sleepTimeForm.value.startAsleepTime != null) { LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(viewModel.sleepTimeForm.value.startAsleepTime!!),
                            ZoneId.systemDefault()
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                if (startAsleepTime == null) {
                    return
                }
                TimePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_start_asleep_time))
                    // If the start date is today, the latest selectable time is now, so at 14:20
                    // the picker stops at 14:20. On any earlier day, LocalTime.MAX leaves every
                    // time of day open.
                    setMaxTime(
                        if (startAsleepTime.toLocalDate().isEqual(LocalDate.now())) {
                            LocalTime.now()
                        } else {
                            LocalTime.MAX
                        }
                    )
                    setTime(startAsleepTime.toLocalTime())
                    setPositiveButton(getString(R.string.setup), StartAsleepTimeSetter(this@EditSleepTimeFragment))
                    setNegativeButton(getString(R.string.cancel)) { }
                }.show().also {
                        dialog = it
                    }
            }
            // Mirrors the start-date branch, but reads and writes the wake-up value through
            // WakeUpDateSetter.
            R.id.layout_edit_sleep_time_data_wake_up_date -> {
                wakeUpTime = try {
                    if (viewModel.sleepTimeForm.value.wakeUpTime != null) { LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(viewModel.sleepTimeForm.value.wakeUpTime!!),
                            ZoneId.systemDefault()
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                if (wakeUpTime == null) {
                    return
                }
                // The wake-up date is also capped at today, so a wake-up after today's date cannot
                // be picked.
                DatePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_wake_up_date))
                    setMaxDate(LocalDate.now())
                    setDate(wakeUpTime.toLocalDate())
                    setPositiveButton(getString(R.string.setup), WakeUpDateSetter(this@EditSleepTimeFragment))
                    setNegativeButton(getString(R.string.cancel)) { }
                }.show().also {
                        dialog = it
                    }
            }
            // Mirrors the start-time branch for the wake-up value, with the same cap to the
            // current time when the wake-up date is today.
            R.id.layout_edit_sleep_time_data_wake_up_time -> {
                wakeUpTime = try {
                    if (viewModel.sleepTimeForm.value.wakeUpTime != null) { LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(viewModel.sleepTimeForm.value.wakeUpTime!!),
                            ZoneId.systemDefault()
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                if (wakeUpTime == null) {
                    return
                }
                TimePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_wake_up_time))
                    setMaxTime(
                        if (wakeUpTime.toLocalDate().isEqual(LocalDate.now())) {
                            LocalTime.now()
                        } else {
                            LocalTime.MAX
                        }
                    )
                    setTime(wakeUpTime.toLocalTime())
                    setPositiveButton(getString(R.string.setup), WakeUpTimeSetter(this@EditSleepTimeFragment))
                    setNegativeButton(getString(R.string.cancel)) { }
                }.show().also {
                        dialog = it
                    }
            }
        }
    }

    @Override
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_item_edit_data_save -> {
                // Takes one snapshot of the form, so all checks below use the values as they were
                // when the save item was tapped.
                val sleepTimeFormState = viewModel.sleepTimeForm.value
                val id = sleepTimeFormState.id
                val startAsleepTime = sleepTimeFormState.startAsleepTime
                val wakeUpTime = sleepTimeFormState.wakeUpTime
                // If any of the id or the two times is null, the record is not saved and the
                // unknown-error dialog is shown instead.
                if (id != null && startAsleepTime != null && wakeUpTime != null) {
                    val startAsleepDateTime =
                        try {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(startAsleepTime),
                                ZoneId.systemDefault()
                            )
                        } catch (e: Exception) {
                            null
                        }
                    val wakeUpDateTime = try {
                        LocalDateTime.ofInstant(
                            Instant.ofEpochSecond(wakeUpTime),
                            ZoneId.systemDefault()
                        )
                    } catch (e: Exception) {
                        null
                    }
                    // The start must be strictly earlier than the wake-up, and the gap may be at
                    // most 24 hours, inclusive. 23:00 to 07:00 the next day (8 hours) passes.
                    // 22:00 to 22:01 the next day (24 hours 1 minute) shows the out-of-range
                    // message, and equal times show the ordering message.
                    var isCanUpdate = false
                    if (startAsleepDateTime == null || startAsleepDateTime.isBefore(wakeUpDateTime)) {
                        if (Duration.between(
                                startAsleepDateTime,
                                wakeUpDateTime
                            ) <= Duration.ofHours(24)
                        ) {
                            // summaryGroup shows the validation message; it is hidden on success
                            // so that an earlier error does not stay on screen.
                            binding.summaryGroup.setVisibility(View.GONE)
                            isCanUpdate = true
                        } else {
                            binding.summaryGroup.setVisibility(View.VISIBLE)
                            binding.firstTextView.setText(context?.getString(R.string.sleep_time_out_of_range_error))
                        }
                    } else {
                        binding.summaryGroup.setVisibility(View.VISIBLE)
                        binding.firstTextView.setText(context?.getString(R.string.start_a_sleep_time_after_wake_up_time_error))
                    }
                    if (isCanUpdate) {
                        // Sends the epoch seconds from the form unchanged, not the converted
                        // date-times.
                        viewModel.updateOrInsertSleepTime(
                            id,
                            startAsleepTime,
                            wakeUpTime
                        )
                    }
                } else {
                    val defaultMessage = getString(R.string.error_unknown)
                    showErrorDialog(
                        ApiError.ErrorResult(
                            defaultMessage,
                            -1
                        )
                    )
                }
            }

            else -> return false
        }
        // Returns true for the save item to mark the click as consumed; any other item returns
        // false above.
        return true
    }


    /**
     * Sends the request key together with a flag that is true exactly when a non-null result
     * arrived, then goes back. Any listener must register for this exact request key to receive
     * the flag.
     */
    fun returnWithResult(result: Long?) {
        setFragmentResult(
            "EditWeightDataFragment",
            bundleOf("KEY_NEED_REFRESH_DATA" to (result != null))
        )
        activity?.onBackPressed()
    }

    /**
     * Used as the OK button listener of the error dialog; it only dismisses the dialog it is
     * attached to.
     */
    private class DialogClickListener :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through OK. It is not stored in the dialog
     * field, so onPause does not dismiss it.
     */
    fun showErrorDialog(result: ApiError) {
        val builder =
            AlertDialogBuilder(requireActivity(), 0)
        builder.setCancelable(false)
        builder.setMessage(result.message)
        builder.setPositiveButton(R.string.ok, DialogClickListener())
        builder.show()
    }

    @Override
    override fun onPause() {
        super.onPause()
        // Dismisses any picker that is still open, then clears the reference so a later pause does
        // not dismiss it again.
        dialog?.dismiss()
        dialog = null
        // The toolbar listeners are removed while paused, so the toolbar does not react then;
        // onResume installs them again.
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Restores the same navigation and menu handling that initViews set up, undoing the
        // removal in onPause.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    companion object {
        const val initMarker = 0
    }
}
