/*
 * Lets the user change the date, time and weight of one weight record and save it. initViews fills
 * the view model's weightForm from the fragment arguments, but only while its registerTime is
 * still null, so a form that outlives the fragment is kept. Clicks on the date, time and weight
 * rows open pickers whose positive buttons pass the picked values to RegisterDateUpdateLambda,
 * RegisterTimeUpdateLambda or WeightUpdateLambda; the weightForm collector in collectData then
 * redraws the date and time labels. The toolbar save item calls saveWeight, and the uiState
 * collector shows loading and errors, or sends a refresh flag to the caller and leaves.
 */
package app.weight.edit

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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.EditWeightBinding
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit.EditWeightViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.login.LinkOrActionClickListener
import app.dialog.picker.DatePickerHelper
import app.dialog.picker.NumberPickerDialog
import app.dialog.picker.TimePickerHelper
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Also acts as the toolbar's menu listener, so the save item lands in onMenuItemClick.
 */
class EditWeightFragment : DishFragmentBase<EditWeightViewModel, EditWeightBinding>(),
    Toolbar.OnMenuItemClickListener {
    /**
     * Holds the dialog returned by show() for the open picker; each positive button clears it
     * first, and onPause dismisses and clears it so no picker stays open on a paused screen.
     */
    var dialog: AlertDialog? = null
    private val editWeightViewModel: EditWeightViewModel by viewModels()

    // The getter takes another JVM name so that it does not clash with getViewModel() below.
    @get:JvmName("viewModelInstance")
    val viewModel: EditWeightViewModel
        get() = editWeightViewModel

    override fun getViewModel(): EditWeightViewModel = editWeightViewModel

    override fun getLayoutId(): Int = R.layout.fragment_edit_weight

    /**
     * Runs before onResume, which sets the same toolbar listeners again after onPause has removed
     * them.
     */
    override fun initViews() {
        binding.apply {
            // The three form rows are handed to the fragment's click handling, which reports
            // clicks through onSafeClick.
            val clickableViews = arrayOf(layoutFirstForm, layoutSecondForm, layoutThirdForm)
            this@EditWeightFragment.setClickListeners(*clickableViews)
            // Bound to viewLifecycleOwner, so the back callback is removed when the fragment's
            // view is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                this@EditWeightFragment.backPressedCallback
            )
            toolbar.setNavigationOnClickListener(
                LinkOrActionClickListener(
                    1,
                    this@EditWeightFragment
                )
            )
            toolbar.setOnMenuItemClickListener(this@EditWeightFragment)
        }
        // Bundle.getLong and getFloat return 0 for an absent key, so a missing KEY_REGISTER_TIME
        // gives a registerTime of 0 seconds, not null.
        arguments?.takeIf { viewModel.weightForm.value.registerTime == null }?.let {
            val id = it.getString("KEY_ID")
            val registerTime = it.getLong("KEY_REGISTER_TIME")
            val weight = it.getFloat("KEY_WEIGHT")
            viewModel.weightForm.update { form ->
                form.copy(id = id, registerTime = registerTime, weight = weight)
            }
        }
    }

    override fun setupObservers() {
        binding.apply {
            // The layout gets a fixed weight value of 70 and the view model to bind against.
            setWeight(70f)
            setViewModel(viewModel)
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.layout_edit_weight_date -> {
                // registerTime holds epoch seconds and is shown in the device's zone; when it is
                // null or the conversion throws, the click opens no picker.
                val zonedDateTime = viewModel.weightForm.value.registerTime?.let {
                    try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
                    } catch (e: Exception) {
                        null
                    }
                } ?: return
                dialog = DatePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_date))
                    // Today is the latest date offered, so a record cannot be moved into the
                    // future.
                    setMaxDate(LocalDate.now())
                    setDate(zonedDateTime.toLocalDate())
                    setPositiveButton(getString(R.string.setup)) { year, month, day ->
                        dialog = null
                        RegisterDateUpdateLambda(this@EditWeightFragment)(year, month, day)
                    }
                    setNegativeButton(getString(R.string.cancel), DefaultUnitCallbackDate)
                }
                    .show()
            }

            R.id.layout_edit_weight_time -> {
                val zonedDateTime = viewModel.weightForm.value.registerTime?.let {
                    try {
                        LocalDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault())
                    } catch (e: Exception) {
                        null
                    }
                } ?: return
                // Reads registerTime the same way as the date branch, so both pickers start from
                // the same local moment.
                dialog = TimePickerHelper(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.select_time))
                    // When the record is dated today the latest time is the current time, e.g. at
                    // 14:05 no later time is offered; on any other day LocalTime.MAX leaves the
                    // whole day open.
                    setMaxTime(
                        if (zonedDateTime.toLocalDate().isEqual(LocalDate.now())) {
                            LocalTime.now()
                        } else {
                            LocalTime.MAX
                        }
                    )
                    setTime(zonedDateTime.toLocalTime())
                    setPositiveButton(getString(R.string.setup)) { hourOfDay, minute ->
                        dialog = null
                        RegisterTimeUpdateLambda(this@EditWeightFragment)(hourOfDay, minute)
                    }
                    setNegativeButton(getString(R.string.cancel), DefaultUnitCallbackTime)
                }
                    .show()
            }

            R.id.layout_edit_weight_value -> {
                dialog = NumberPickerDialog(this).apply {
                    disableCancel()
                    setTitle(getString(R.string.weight))
                    setUnit(getString(R.string.kilogram))
                    setDecimalVisible(9, true)
                    configureRange(1, 450, true)
                    // A form with no weight yet starts the picker at 70.
                    setValue(viewModel.weightForm.value.weight ?: 70f)
                    setPositiveButton(getString(R.string.setup)) { intValue, decimalValue ->
                        dialog = null
                        // The picker gives the whole kilograms and the tenths separately.
                        WeightUpdateLambda(this@EditWeightFragment)(intValue, decimalValue)
                    }
                    setNegativeButton(getString(R.string.cancel), DefaultUnitCallbackWeight)
                }
                    .show()
            }
        }
    }

    /**
     * Removing the toolbar listeners here means taps arriving while paused do nothing until
     * onResume sets them again.
     */
    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        dialog = null
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toolbar.setOnMenuItemClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener(
            LinkOrActionClickListener(
                1,
                this@EditWeightFragment
            )
        )
        binding.toolbar.setOnMenuItemClickListener(this@EditWeightFragment)
    }

    /**
     * 上部バーのデータ保存部分
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Any other menu item returns false, so it is not consumed here.
        if (item?.itemId != R.id.menu_item_edit_data_save) {
            return false
        }
        viewModel.weightForm.value.apply {
            val weight = this.weight
            // With no weight chosen, groupRoot is made visible and the tap is consumed without
            // saving.
            if (weight == null) {
                binding.groupRoot.visibility = View.VISIBLE
                return true
            }
            val id = this.id
            val time = registerTime
            // A missing id or time, or a negative weight, shows a generic error with code -1
            // instead of calling saveWeight.
            if (id == null || time == null || weight < 0) {
                showError(ApiError.ErrorResult(getString(R.string.error_unknown), -1))
                return true
            }
            viewModel.saveWeight(id, time, weight)
        }
        return true
    }

    /**
     * Both collectors are launched in the given scope and run side by side until it is cancelled.
     */
    override suspend fun collectData(coroutineScope: CoroutineScope) {
        coroutineScope.apply {
            launch {
                viewModel.uiState.collect { value ->
                    value.also {
                        showLoading(it.isLoading)
                        // Only a redirect value of -1 closes the screen; either way
                        // handleEvent(null) is called once the redirect has been read.
                        it.redirect?.let { ret ->
                            if (ret.redirect == -1) {
                                // A redirectObject that is not a Long becomes null here, so the
                                // caller is told no refresh is needed.
                                finishWithResult(ret.redirectObject as? Long)
                            }
                            viewModel.handleEvent(null)
                        }
                        it.exception?.let { exception ->
                            when (exception.code) {
                                // Code 606 gets the screen's own network message; every other code
                                // shows the exception's message.
                                606 -> {
                                    showError(
                                        ApiError.ErrorResult(
                                            getString(R.string.edit_data_network_error_message),
                                            -1
                                        )
                                    )
                                }

                                else -> {
                                    showError(exception)
                                }
                            }
                            viewModel.handleEvent(null)
                        }
                    }
                }
            }
            launch {
                // Every new form value redraws both labels, so the picker lambdas need only change
                // the form.
                viewModel.weightForm.collect {
                    val register = it.registerTime?.let { time ->
                        try {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(time),
                                ZoneId.systemDefault()
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
                    if (register != null) {
                        // The date label uses the Japanese locale, so the weekday in the
                        // parentheses is in Japanese.
                        binding.textFirstTitle.text = try {
                            register.format(
                                DateTimeFormatter.ofPattern(
                                    "yyyy/M/d (E)",
                                    Locale.JAPAN
                                )
                            )
                        } catch (e: Exception) {
                            ""
                        }
                        val time = try {
                            // The "H:mm" pattern drops the hour's leading zero, e.g. 09:05 shows
                            // as 9:05.
                            register.format(DateTimeFormatter.ofPattern("H:mm", Locale.JAPAN))
                        } catch (e: Exception) {
                            ""
                        }
                        binding.textSecondTitle.text = time
                    } else {
                        // Both labels are blanked when registerTime is null or cannot be
                        // converted.
                        binding.textFirstTitle.text = ""
                        binding.textSecondTitle.text = ""
                    }
                }
            }
        }
    }

    private fun showError(error: ApiError) {
        // The dialog cannot be cancelled by back or outside taps; only its OK button closes it.
        MaterialAlertDialogBuilder(requireContext(), 0)
            .setCancelable(false)
            .setMessage(error.message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog?.dismiss()
            }
            .show()
    }

    /**
     * Sends KEY_NEED_REFRESH_DATA under the "EditWeightDataFragment" result key, true only for a
     * non-null refreshId, then leaves through the activity's back handling.
     */
    fun finishWithResult(refreshId: Long?) {
        setFragmentResult(
            "EditWeightDataFragment",
            bundleOf("KEY_NEED_REFRESH_DATA" to (refreshId != null))
        )
        (activity as? ComponentActivity)?.apply {
            this.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
