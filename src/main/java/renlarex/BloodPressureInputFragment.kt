/*
 * Collects systolic and diastolic blood pressure as one step of a multi-page health check flow,
 * keeping the entered data in a view model shared with the parent fragment. Typing is disabled in
 * both fields: gaining focus opens a number picker, and the chosen whole number is written back
 * into a copy of the shared data. collectData watches that shared state and redraws both fields,
 * which also clears any error they show. The proceed button validates both values and moves the
 * shared page index forward; the return button moves it back.
 */
package renlarex

import app.click.SafeClickListener
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.InputFormBinding
import app.dialog.BaseFragment2
import app.dialog.picker.NumberPickerDialog
import jp.co.valvilio.health.android.BR
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A blood pressure input fragment used for health check.
 *
 */
class BloodPressureInputFragment : BaseFragment2<HealthCheckEnterDataViewModel, InputFormBinding>(), View.OnFocusChangeListener, ViewBindListener {
    /**
     * Holds the last picker shown, so onDestroyView can dismiss it. Each focus event that opens a
     * picker overwrites it.
     */
    private var dialog: AlertDialog? = null

    /**
     * Scoped to this fragment. It is handed to the base class and the layout binding, but all
     * reads and writes of entered data go through sharedViewModel.
     */
    private val healthCheckEnterDataViewModel by viewModels<HealthCheckEnterDataViewModel>()

    override fun getViewModel(): HealthCheckEnterDataViewModel = healthCheckEnterDataViewModel

    /**
     * Scoped to the parent fragment, so every page hosted there sees the same instance, and
     * entered values outlive this fragment's view.
     */
    internal val sharedViewModel by viewModels<HealthCheckEnterDataViewModel>({ requireParentFragment() })

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Each emission that carries data refreshes both fields. A null value for one
            // measurement leaves that field untouched, so any error shown on it stays until a
            // value is chosen.
            sharedViewModel.selectedModelState
                .collect { healthCheckMapState ->
                    healthCheckMapState.healthCheckEnterData?.let { healthCheckEnterData ->
                        healthCheckEnterData.systolicBloodPressure?.let { systolicValue ->
                            binding.mInputSecond.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.primary,
                                ),
                            )
                            // Once a systolic value exists, this undoes the error state set by
                            // onSafeClick, together with the red text colour reset just above.
                            binding.mLayoutSecond.isErrorEnabled = false
                            binding.mGroupSecond.isVisible = false
                            // Writes the value through the mmHg format string, so 120 is shown
                            // with that unit.
                            adapters.BindingAdapters.setFormattedText(
                                binding.mInputSecond,
                                getString(R.string.millimetres_of_mercury_format),
                                systolicValue,
                            )
                        }
                        // mInputFirst holds the diastolic value and is handled the same way as the
                        // systolic branch.
                        healthCheckEnterData.diastolicBloodPressure?.let { diastolicValue ->
                            binding.mInputFirst.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.primary,
                                ),
                            )
                            binding.mLayoutFirst.isErrorEnabled = false
                            binding.mGroupFirst.isVisible = false
                            adapters.BindingAdapters.setFormattedText(
                                binding.mInputFirst,
                                getString(R.string.millimetres_of_mercury_format),
                                diastolicValue,
                            )
                        }
                    }
                }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_health_check_input_blood_pressure

    override fun initViews() {
        setClickListeners(binding.mInputSecond,
            binding.mInputFirst,
            binding.mSecondaryButton,
            binding.mPrimaryButton,
        )

        // With no key listener, the keyboard cannot enter values, so values come only from the
        // pickers opened in onFocusChange.
        binding.mInputSecond.keyListener = null
        binding.mInputFirst.keyListener = null

        // Focus changes, not clicks, open the pickers.
        binding.mInputSecond.onFocusChangeListener = this
        binding.mInputFirst.onFocusChangeListener = this
    }

    /**
     * Set data to binding from viewModel
     */
    override fun setupObservers() {
        // The layout's viewModel variable gets the fragment-scoped instance, not sharedViewModel.
        binding.setVariable(BR.viewModel, healthCheckEnterDataViewModel)
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_proceed_to_input_blood_lipid_test -> {
                // Reads the current snapshot. If it is null, the click does nothing.
                val healthCheckEnterData = sharedViewModel.selectedModelState.value.healthCheckEnterData

                healthCheckEnterData?.let {
                    // Both missing-value checks run, so both errors can show at once. Neither
                    // check returns, and neither path advances the page.
                    if (healthCheckEnterData.systolicBloodPressure == null) {
                        binding.mLayoutSecond.error = getString(R.string.health_check_input_systolic_blood_pressure_error)
                        binding.mGroupSecond.isVisible = true
                    }

                    if (healthCheckEnterData.diastolicBloodPressure == null) {
                        binding.mLayoutFirst.error = getString(R.string.health_check_input_diastolic_blood_pressure_error)
                        binding.mGroupFirst.isVisible = true
                    } else {
                        // This is reached only when diastolic is set. A systolic value not above
                        // the diastolic one, such as 80 over 80 or 70 over 90, turns both fields
                        // red, puts the message on the first layout and on mErrorText, and stops
                        // here.
                        if (healthCheckEnterData.systolicBloodPressure != null &&
                            healthCheckEnterData.systolicBloodPressure!! <= healthCheckEnterData.diastolicBloodPressure!!
                        ) {
                            binding.mInputSecond.setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
                            binding.mInputFirst.setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
                            // A single space puts the second layout into its error state without
                            // repeating the message shown under the first.
                            binding.mLayoutSecond.error = " "
                            binding.mLayoutFirst.error =
                                getString(R.string.health_check_systolic_blood_pressure_value_less_or_equal_than_diastolic_blood_pressure_value_error)
                            binding.mGroupFirst.isVisible = true
                            binding.mErrorText.text =
                                getString(R.string.health_check_systolic_blood_pressure_value_less_or_equal_than_diastolic_blood_pressure_value_error)
                            return
                        }

                        // The page advances only when both values exist and systolic exceeds
                        // diastolic. For example, 120 over 80 moves the index from n to n + 1.
                        healthCheckEnterData.systolicBloodPressure?.let {
                            sharedViewModel.setSelectedIndex(sharedViewModel.selectedIndexState.value.index + 1)
                        }
                    }
                }
            }

            // Goes back one page with no validation.
            R.id.button_return -> sharedViewModel.setSelectedIndex(sharedViewModel.selectedIndexState.value.index - 1)
        }
    }

    // Item clicks are not used on this screen.
    override fun bind(view: View, item: Any?) {
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.input_health_check_systolic_blood_pressure -> {
                // Only gaining focus opens a picker; losing focus is ignored.
                if (hasFocus) {
                    // This snapshot is taken when the picker opens, and the positive button copies
                    // from it. If the snapshot is null, the chosen value is dropped.
                    val enteredValues = sharedViewModel.selectedModelState.value.healthCheckEnterData
                    val numberPickerDialog = NumberPickerDialog(this)
                    numberPickerDialog.disableCancel()
                    numberPickerDialog.setTitle(getString(R.string.systolic_blood_pressure))
                    numberPickerDialog.setUnit(getString(R.string.blood_pressure_unit))
                    numberPickerDialog.setDecimalVisible(9, false)
                    // The systolic picker allows 60 to 300. It starts at the stored value, or at
                    // 104 when none is stored.
                    numberPickerDialog.configureRange(60, 300)
                    numberPickerDialog.setValue(enteredValues?.systolicBloodPressure?.toFloat() ?: INITIAL_VALUE_SYSTOLIC)
                    // Only the integer part is kept; the second argument is ignored.
                    numberPickerDialog.setPositiveButton(getString(R.string.setup)) { integerPart: Int, _: Int ->
                        binding.mInputSecond.clearFocus()
                        enteredValues?.let {
                            sharedViewModel.selectModel(
                                it.copy(systolicBloodPressure = integerPart),
                            )
                        }
                    }
                    numberPickerDialog.setNegativeButton(getString(R.string.cancel)) {
                        binding.mInputSecond.clearFocus()
                    }
                    dialog = numberPickerDialog.show()
                }
            }
            R.id.input_health_check_diastolic_blood_pressure -> {
                if (hasFocus) {
                    val enteredValues = sharedViewModel.selectedModelState.value.healthCheckEnterData
                    val numberPickerDialog = NumberPickerDialog(this)
                    numberPickerDialog.disableCancel()
                    numberPickerDialog.setTitle(getString(R.string.diastolic_blood_pressure))
                    numberPickerDialog.setUnit(getString(R.string.blood_pressure_unit))
                    numberPickerDialog.setDecimalVisible(9, false)
                    // The diastolic picker allows 30 to 299. It starts at the stored value, or at
                    // 68 when none is stored.
                    numberPickerDialog.configureRange(30, 299)
                    numberPickerDialog.setValue(enteredValues?.diastolicBloodPressure?.toFloat() ?: INITIAL_VALUE_DIASTOLIC)
                    numberPickerDialog.setPositiveButton(getString(R.string.setup)) { integerPart: Int, _: Int ->
                        binding.mInputFirst.clearFocus()
                        enteredValues?.let {
                            sharedViewModel.selectModel(
                                it.copy(diastolicBloodPressure = integerPart),
                            )
                        }
                    }
                    numberPickerDialog.setNegativeButton(getString(R.string.cancel)) {
                        binding.mInputFirst.clearFocus()
                    }
                    // This replaces any earlier reference, so onDestroyView dismisses only the
                    // latest picker.
                    dialog = numberPickerDialog.show()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listeners are removed before the view is torn down, so focus changes during teardown
        // open no picker.
        binding.mInputSecond.onFocusChangeListener = null
        binding.mInputFirst.onFocusChangeListener = null
        super.onDestroyView()

        // Dismisses a picker that is still open so it does not outlive the view.
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        /**
         * Start values for the pickers when no value has been stored yet.
         */
        const val INITIAL_VALUE_SYSTOLIC = 104f
        const val INITIAL_VALUE_DIASTOLIC = 68f
    }
}
