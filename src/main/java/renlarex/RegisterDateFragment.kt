/*
 * A fragment for choosing a registration date through a read-only text field that opens a date
 * picker, then asking the parent-scoped view model to load a record for that date. The date lives
 * in selectedModelState, which drives the field's text; the proceed button sets submitting and
 * calls loadRecord, and the inputState collector then either advances the selected index or shows
 * the error group. The focus listener is attached in initViews and onResume and removed in
 * onPause, which also dismisses any open dialog.
 */
package renlarex

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.SafeClickListener
import app.databinding.InputGroupBinding
import jp.co.valvilio.health.android.BR
import app.dialog.picker.DatePickerHelper
import app.viewdata.HealthCheckEditData
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class RegisterDateFragment :
    DataBoundRegisterDateFragment<HealthCheckEnterDataViewModel, InputGroupBinding>(),
    View.OnFocusChangeListener {

    /**
     * Held so onPause can dismiss a picker that is still showing.
     */
    private var dateDialog: AlertDialog? = null
    /**
     * Set only when proceed starts loadRecord; it gates the inputState collector so emissions that
     * arrive before a submit do not move the flow, and it is reset after each handled emission.
     */
    private var submitting = false

    private val fragmentViewModel: HealthCheckEnterDataViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the chosen date and selected index are shared with it;
     * fragmentViewModel is scoped to this fragment alone.
     */
    internal val enterDataViewModel: HealthCheckEnterDataViewModel by viewModels({ requireParentFragment() })

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // A non-null date also hides the error group; a null date clears the field.
            enterDataViewModel.selectedModelState.collect { state ->
                if (state.healthCheckEnterData?.registerDate != null) {
                    binding.inputTextLayout.isErrorEnabled = false
                    binding.inputGroup.isVisible = false
                    binding.inputText.setText(state.healthCheckEnterData.registerDate)
                } else {
                    binding.inputText.setText("")
                }
            }
        }

        scope.launch {
            enterDataViewModel.inputState.collect { state ->
                if (!submitting) return@collect
                // Only an explicit false advances; a null flag takes the error branch. On success
                // the index moves forward by one, for example from 2 to 3.
                if (state.registerDateFlag == false) {
                    binding.inputTextLayout.isErrorEnabled = false
                    binding.inputGroup.isVisible = false
                    val index = enterDataViewModel.selectedIndexState.value.index
                    enterDataViewModel.setSelectedIndex(index + 1)
                } else {
                    binding.inputTextLayout.isErrorEnabled = true
                    binding.inputGroup.isVisible = true
                }
                submitting = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-attached because onPause removes it.
        binding.inputText.onFocusChangeListener = this
    }

    override fun onPause() {
        // Detached first so the focus change caused by clearFocus is not delivered here.
        binding.inputText.onFocusChangeListener = null
        binding.inputText.clearFocus()
        super.onPause()
        dateDialog?.dismiss()
        dateDialog = null
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Opens the picker only when the register date field gains focus.
        if (v?.id == R.id.input_health_check_register_date && hasFocus) {
            // An unparseable stored date becomes null, and the picker then starts at today.
            val currentDate = enterDataViewModel.selectedModelState.value.healthCheckEnterData?.let {
                try {
                    it.registerDate?.let { str ->
                        LocalDate.parse(str, DateTimeFormatter.ofPattern(
                            "yyyy/M/d",
                            Locale.JAPAN
                        ))
                    }
                } catch (_: Exception) { null }
            }

            // The birthday argument is the earliest selectable date; if it is missing or
            // unparseable, no picker is shown.
            val minDate = arguments?.getString(KEY_BIRTH_DAY_OF_USER)?.let {
                try {
                    LocalDate.parse(it, DateTimeFormatter.ofPattern(
                        "yyyy/M/d",
                        Locale.getDefault()
                    ))
                } catch (_: Exception) { null }
            } ?: return

            DatePickerHelper(this).apply {
                disableCancel()
                setTitle(getString(R.string.select_date))
                setDateRange(minDate, LocalDate.now())
                setDate(currentDate ?: LocalDate.now())
                setPositiveButton(
                    getString(R.string.setup),
                    DateSetLambda(this@RegisterDateFragment)
                )
                setNegativeButton(
                    getString(R.string.cancel),
                    DateFocusClearLambda(this@RegisterDateFragment)
                )
                dateDialog = show()
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_proceed_to_input_body_measurements -> {
                val date = enterDataViewModel.selectedModelState.value.healthCheckEnterData?.registerDate
                if (date == null) {
                    binding.inputTextLayout.error = getString(R.string.health_check_input_duplicated_register_date_error)
                    binding.inputGroup.isVisible = true
                } else {
                    submitting = true
                    // The record is loaded in the view model's scope, and its outcome comes back
                    // through the inputState collector above.
                    enterDataViewModel.viewModelScope.launch {
                        enterDataViewModel.loadRecord(date)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_health_check_input_register_date

    override fun getViewModel(): HealthCheckEnterDataViewModel = fragmentViewModel

    override fun initViews() {
        this.setClickListeners(binding.actionButton)
        // The field cannot be typed into, so its value comes only from the picker or the view
        // model.
        binding.inputText.keyListener = null  // prevent manual entry
        binding.inputText.onFocusChangeListener = this
        binding.inputTextLayout.isErrorEnabled = false
        binding.inputGroup.isVisible = false

        val healthCheckData = enterDataViewModel
            .selectedModelState
            .value
            .healthCheckEnterData
        // Seeds today's date in the same pattern that onFocusChange parses, so the stored string
        // can be read back.
        if (healthCheckData?.registerDate == null) {
            enterDataViewModel.selectModel(HealthCheckEditData(
                registerDate = try {
                    LocalDate.now().format(DateTimeFormatter.ofPattern(
                        "yyyy/M/d",
                        Locale.JAPAN
                    ))
                } catch (_: Exception) { "" }
            ))
        }
    }

    override fun setupObservers() {
        // Binds the fragment-scoped view model, not the shared one, to the layout.
        binding.setVariable(BR.viewModel, fragmentViewModel)
    }

    companion object {
        /**
         * Argument key for the user's birthday string, which sets the picker's lower bound.
         */
        const val KEY_BIRTH_DAY_OF_USER = "KEY_BIRTH_DAY_OF_USER"
    }
}
