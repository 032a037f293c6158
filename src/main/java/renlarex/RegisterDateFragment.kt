package renlarex

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.click.SafeClickListener
import app.databinding.InputGroupBinding
import app.dialog.BaseViewModel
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
    DataBoundFragmentZ<InputGroupBinding, BaseViewModel>(),
    View.OnFocusChangeListener {

    private var dateDialog: AlertDialog? = null
    private var submitting = false

    private val fragmentViewModel: HealthCheckEnterDataViewModel by viewModels()
    /**
     * Scoped to the parent fragment so sibling input pages share the entered data and page index.
     */
    private val enterDataViewModel: HealthCheckEnterDataViewModel by viewModels({ requireParentFragment() })

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            enterDataViewModel.enterDataState.collect { state ->
                if (state.healthCheckEnterData?.registerDate != null) {
                    binding.inputLayout.isErrorEnabled = false
                    binding.groupRegisterDateError.isVisible = false
                    binding.inputHealthCheckRegisterDate.setText(state.healthCheckEnterData.registerDate)
                } else {
                    binding.inputHealthCheckRegisterDate.setText("")
                }
            }
        }

        scope.launch {
            enterDataViewModel.registerDateCheckResult.collect { state ->
                if (!submitting) return@collect
                // Only false advances the page; null or true shows the error.
                if (state.registerDateFlag == false) {
                    binding.inputLayout.isErrorEnabled = false
                    binding.groupRegisterDateError.isVisible = false
                    val index = enterDataViewModel.pageState.value.selectedIndex
                    // Moves to the next input page in the parent's shared page state.
                    enterDataViewModel.setSelectedIndex(index + 1)
                } else {
                    binding.inputLayout.isErrorEnabled = true
                    binding.groupRegisterDateError.isVisible = true
                }
                // One result per click; later emissions are ignored until the next submit.
                submitting = false
            }
        }
    }

    override fun onPause() {
        // Detached first so focus changes while the dialog is dismissed don't open a new picker.
        binding.inputHealthCheckRegisterDate.onFocusChangeListener = null
        super.onPause()
        dateDialog?.dismiss()
        dateDialog = null
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v?.id == R.id.input_health_check_register_date && hasFocus) {
            // A stored date that fails to parse gives null, and the picker then opens on today.
            val currentDate = enterDataViewModel.enterDataState.value.healthCheckEnterData?.let {
                try {
                    it.registerDate?.let { str ->
                        LocalDate.parse(str, DateTimeFormatter.ofPattern(
                            "yyyy/M/d",
                            Locale.JAPAN
                        ))
                    }
                } catch (_: Exception) { null }
            }

            // Without a parseable birth day, no picker opens, because it is the lower bound of the
            // range.
            val minDate = arguments?.getString(KEY_BIRTH_DAY_OF_USER)?.let {
                try {
                    LocalDate.parse(it, DateTimeFormatter.ofPattern(
                        "yyyy/M/d",
                        Locale.getDefault()
                    ))
                } catch (_: Exception) { null }
            } ?: return

            DatePickerHelper(this).apply {
                // The dialog closes only through its two buttons.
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
                val date = enterDataViewModel.enterDataState.value.healthCheckEnterData?.registerDate
                if (date == null) {
                    binding.inputLayout.error = getString(R.string.health_check_input_duplicated_register_date_error)
                    binding.groupRegisterDateError.isVisible = true
                } else {
                    // Set before launching the check so the result collector accepts the reply.
                    submitting = true
                    // Runs in the view model's scope, so the check isn't cancelled with this
                    // fragment's view.
                    enterDataViewModel.viewModelScope.launch {
                        enterDataViewModel.checkRegisterDate(date)
                    }
                }
            }
        }
    }

    override val layoutId = R.layout.fragment_health_check_input_register_date

    override val viewModel: BaseViewModel
        get() = fragmentViewModel

    override fun initViews() {
        setOnClickListeners(binding.buttonProceedToInputBodyMeasurements)
        binding.inputHealthCheckRegisterDate.keyListener = null  // prevent manual entry
        binding.inputHealthCheckRegisterDate.onFocusChangeListener = this
        binding.inputLayout.isErrorEnabled = false
        binding.groupRegisterDateError.isVisible = false

        val healthCheckData = enterDataViewModel
            .enterDataState
            .value
            .healthCheckEnterData
        // Defaults the date to today, in the same unpadded "yyyy/M/d" form the picker parses.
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
        binding.run {
            vm = fragmentViewModel
        }
    }

    companion object {
        const val KEY_BIRTH_DAY_OF_USER = "KEY_BIRTH_DAY_OF_USER"
    }
}
