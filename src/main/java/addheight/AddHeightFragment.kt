/*
 * Lets the user record a height with a date and time, hands saving to AddHeightViewModel and
 * reports back to the caller through a fragment result. initViews seeds the view model's timestamp
 * from an optional end-time argument, and the pickers opened from onSafeClick pass chosen values
 * to DatePickedLambda, TimePickedLambda and HeightPickedLambda. collectData mirrors the view
 * model's input and state flows into the text views, a loading indicator, error dialogs and
 * closing the screen. The save menu item reads the current input and calls registerBodyInfo only
 * when both height and time are set. The last picker shown is kept in one field so onPause can
 * dismiss it, and the toolbar listeners are detached in onPause and attached again in onResume.
 */
package addheight

import android.view.MenuItem
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.error.ApiError
import app.click.SafeClickListener
import app.databinding.AddHeightBinding
import app.dialog.picker.DatePickerHelper
import app.dialog.picker.NumberPickerDialog
import app.dialog.picker.TimePickerHelper
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.height.add.AddHeightViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

@AndroidEntryPoint
class AddHeightFragment : HiltBaseFragment<AddHeightViewModel, AddHeightBinding>(),
    Toolbar.OnMenuItemClickListener {


    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("getAddHeightViewModel")
    val viewModel: AddHeightViewModel by viewModels()

    override fun getViewModel(): AddHeightViewModel = viewModel
    /**
     * Holds only the most recent picker dialog; error dialogs from showError are not stored here,
     * so onPause does not dismiss them.
     */
    private var dialog: AlertDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_height
    }

    override fun initViews() {
        this.setClickListeners(binding.metricRow,
            binding.inputRow,
            binding.unitRow
        )

        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        binding.toolbar.setNavigationOnClickListener {
            setResultAndClose(null)
        }
        binding.toolbar.setOnMenuItemClickListener(this)

        val endTime = arguments?.let {
            if (it.containsKey("KEY_END_TIME")) {
                // The stored value is read as epoch seconds by toLocalDateTime, and a value out of
                // range yields null, which falls back to the current date-time below.
                val endTimeValue = it.getLong("KEY_END_TIME")
                endTimeValue.toLocalDateTime()
            } else {
                null
            }
        }
        // Keeps the argument's date but takes the current clock time, and truncating to minutes
        // turns, for example, 10:42:37 into 10:42:00 before it becomes epoch seconds.
        val now = endTime?.with(LocalTime.now()) ?: LocalDateTime.now()
        val nowTimestamp = now.truncatedTo(ChronoUnit.MINUTES).toEpochSecondOrZero()
        viewModel.setTimestamp(nowTimestamp)
    }

    override fun setupObservers() {
        binding.setPercent(170f)
        binding.setViewModel(viewModel)
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            viewModel.heightState.collect {
                showLoading(it.isLoading)
                it.redirect?.let { redirect ->
                    if (redirect.redirect == -1) {
                        setResultAndClose(redirect.redirectObject as? Long)
                    }
                    viewModel.handleEvent(null)
                }
                it.exception?.let { exception ->
                    when (exception.code) {
                        // An exception with code 606 is shown with the add-data network error
                        // message instead of its own message.
                        606 -> showError(
                            ApiError.ErrorResult(
                                getString(
                                    R.string.add_data_network_error_message
                                ),
                                -1
                            )
                        )

                        else -> showError(exception)
                    }
                    viewModel.handleEvent(null)
                }
            }
        }

        scope.launch {
            viewModel.heightInput.collect {
                // Both texts become empty when no register time is set or it cannot be converted;
                // for example, a morning time renders as "9:05" in the value text, with the date
                // and short weekday in the title.
                val dateTime = it.registerTime?.toLong()?.toLocalDateTime()
                binding.titleText.text = dateTime?.forPattern("yyyy/M/d (E)", Locale.JAPAN).orEmpty()
                binding.valueText.text = dateTime?.forPattern("H:mm", Locale.JAPAN).orEmpty()
            }
        }
    }

    private fun showError(error: ApiError) {
        // Not cancelable, so the dialog stays until OK is pressed, and OK does nothing besides
        // closing it.
        val alertDialog = AlertDialogBuilder(requireContext(), 0).apply {
            setCancelable(false)
            setMessage(error.message)
            setPositiveButton(R.string.ok) { _, _ -> }
        }
        alertDialog.show()
    }

    fun setResultAndClose(timeMillis: Long?) {
        // The refresh flag is true exactly when a time is given, so the toolbar's navigation
        // click, which passes null, never asks the caller to refresh.
        val bundle = "KEY_NEED_REFRESH_DATA" to (timeMillis != null)
        setFragmentResult(
            "AddHeightFragment", bundleOf(bundle)
        )
        (activity as? ComponentActivity)?.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here keeps a picker from outliving the paused screen; clearing the field
        // drops the reference to it.
        dialog?.dismiss()
        dialog = null
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener { setResultAndClose(null) }
        binding.toolbar.setOnMenuItemClickListener(this)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returns true for the save item whatever the outcome, and false for any other item,
        // including a null item.
        return when (item?.itemId) {
            R.id.menu_item_add_data_save -> {
                val value = viewModel.heightInput.value
                val height = value.height
                if (height == null) {
                    // A missing height does not save; it only reveals the summary group.
                    binding.summaryGroup.visibility = View.VISIBLE
                } else {
                    val startTime = value.registerTime
                    if (startTime != null) {
                        viewModel.registerBodyInfo(startTime, height)
                    } else {
                        // Reached when a height exists but no register time was ever set, for
                        // example when the end-time conversion failed.
                        showError(ApiError.ErrorResult(getString(R.string.error_unknown), -1))
                    }
                }
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.layout_add_height_date -> {
                val now = viewModel.heightInput.value.registerTime?.toLong()?.toLocalDateTime()
                // Without a register time no picker opens, since there is no starting date to
                // show.
                now ?: return
                val date = DatePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_date))
                    // Caps selection at today so a future date cannot be picked.
                    setMaxDate(LocalDate.now())
                    setDate(now.toLocalDate())
                    setPositiveButton(getString(R.string.setup), DatePickedLambda(this@AddHeightFragment))
                    setNegativeButton(getString(R.string.cancel), DatePickerNoOp)
                }
                dialog = date.show()
            }

            R.id.layout_add_height_time -> {
                val now = viewModel.heightInput.value.registerTime?.toLong()?.toLocalDateTime()
                now ?: return

                val time = TimePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_time))
                    // On today's date the latest selectable time is now; on any earlier date the
                    // whole day up to LocalTime.MAX is allowed.
                    if (now.toLocalDate().isEqual(LocalDate.now())) {
                        setMaxTime(LocalTime.now())
                    } else {
                        setMaxTime(LocalTime.MAX)
                    }
                    setTime(now.toLocalTime())
                    setPositiveButton(getString(R.string.setup), TimePickedLambda(this@AddHeightFragment))
                    setNegativeButton(getString(R.string.cancel), TimePickerNoOp)
                }
                dialog = time.show()
            }

            R.id.layout_add_height_value -> {

                val numberPicker = NumberPickerDialog(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.height))
                    setUnit(getString(R.string.centimeter))
                    setDecimalVisible(limit = 9, decimalVisible = true)
                    // Allows 1 to 300 centimeters and starts at 170.0 when no height has been
                    // entered yet.
                    configureRange(min = 1, max = 300)
                    setValue(viewModel.heightInput.value.height ?: 170.0f)
                    setPositiveButton(getString(R.string.setup), HeightPickedLambda(this@AddHeightFragment))
                    setNegativeButton(getString(R.string.cancel), HeightPickerNoOp)
                }
                // Stored so onPause can dismiss it; a later picker replaces the reference to an
                // earlier one.
                dialog = numberPicker.show()
            }
        }
    }


    companion object {
        const val defaultIndex = 0
    }
}

// Epoch seconds to local date-time, or null when out of range.
private fun Long.toLocalDateTime(): LocalDateTime? = try {
    // Instant.ofEpochSecond and the zone conversion throw for values outside the supported range,
    // which this turns into null.
    LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneId.systemDefault())
} catch (e: Exception) {
    null
}

// Formats with the given pattern, or returns an empty string on failure.
private fun LocalDateTime.forPattern(pattern: String, locale: Locale): String = try {
    format(DateTimeFormatter.ofPattern(pattern, locale))
} catch (e: Exception) {
    ""
}

// Epoch seconds in the system zone, or 0 on failure.
private fun LocalDateTime.toEpochSecondOrZero(): Long = try {
    // A failure here leaves initViews passing 0 to setTimestamp.
    atZone(ZoneId.systemDefault()).toEpochSecond()
} catch (e: Exception) {
    0L
}
