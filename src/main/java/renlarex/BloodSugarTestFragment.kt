/*
 * Drives the blood sugar step of a health-check entry flow. The fasting blood sugar and HbA1c
 * fields cannot be typed into, so gaining focus opens a number picker, and the confirmed value is
 * written into the parent fragment's shared view model. collectData mirrors that shared state back
 * into the fields and clears their error display. The proceed button checks both values and
 * advances the parent's selected index only when both are set. The layout is bound to the
 * fragment's own view model, but entered values live in the parent-scoped one.
 */
package renlarex

import app.click.SafeClickListener
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.HealthCheckBloodSugarBindingBase
import app.dialog.BaseFragment2
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dialog.picker.NumberPickerDialog

/**
 * Fragment for the blood sugar test section.
 */
class BloodSugarTestFragment : BaseFragment2<HealthCheckEnterDataViewModel, HealthCheckBloodSugarBindingBase>(),
    View.OnFocusChangeListener, ViewBindListener {

    /**
     * Last picker shown, held so onDestroy can dismiss it if it is still open.
     */
    var dialog: AlertDialog? = null

    /**
     * Scoped to this fragment: it is what getViewModel returns and what the layout is bound to,
     * but no entered value is stored here.
     */
    private val ownViewModel by viewModels<HealthCheckEnterDataViewModel>()

    /**
     * Scoped to the parent fragment, so step fragments sharing that parent read and write the same
     * selected model and the same step index.
     */
    val parentViewModel by viewModels<HealthCheckEnterDataViewModel>(
        ownerProducer = { requireParentFragment() })

    override fun getViewModel(): HealthCheckEnterDataViewModel = ownViewModel


    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Runs on every emission. A null value leaves its field and error display untouched,
            // so old text or errors stay until a value arrives.
            parentViewModel.selectedModelState.collect { state ->

                state.healthCheckEnterData?.fastingBloodSugar?.let { fastingBloodSugar ->
                    binding.inputLayoutHealthCheckFastingBloodSugar.apply {
                        // A stored value counts as valid input, so any error set by onSafeClick is
                        // removed here.
                        isErrorEnabled = false
                    }
                    binding.groupFastingBloodSugarError.visibility = View.GONE
                    adapters.BindingAdapters.setFormattedText(
                        binding.inputHealthCheckFastingBloodSugar,
                        getString(R.string.milligrams_per_deciliter_format),
                        fastingBloodSugar,
                    )
                }
                state.healthCheckEnterData?.hba1c?.let { hba1c ->
                    binding.inputLayoutHealthCheckHba1c.apply {
                        isErrorEnabled = false
                    }
                    binding.groupHba1cError.visibility = View.GONE
                    adapters.BindingAdapters.setFormattedText(
                        binding.inputHealthCheckHba1c,
                        getString(R.string.percentage_format),
                        hba1c,
                    )
                }
            }
        }
    }

    override fun bind(view: View, field: Any?) {
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (view?.id) {
            R.id.input_health_check_fasting_blood_sugar -> {
                if (hasFocus) {
                    val healthCheckEnterData = parentViewModel.selectedModelState.value.healthCheckEnterData
                    NumberPickerDialog(this).apply {
                        disableCancel()
                        setTitle(getString(R.string.fasting_blood_sugar))
                        setUnit(getString(R.string.milligrams_per_deciliter_unit))
                        setDecimalVisible(9, false)
                        configureRange(
                            min = 20, max = 600,
                        )
                        // The picker starts at the stored reading, or at 79 when none is set,
                        // within the range 20 to 600.
                        setValue((healthCheckEnterData?.fastingBloodSugar ?: 79).toFloat())
                        // Clearing focus lets the next tap on the field fire onFocusChange again.
                        // The value is truncated, so 126.0 becomes 126, and it is written only if
                        // a model existed when the dialog opened, by copying that snapshot.
                        setPositiveButton(getString(R.string.setup)) { value, _ ->
                            this@BloodSugarTestFragment.binding.inputHealthCheckFastingBloodSugar.clearFocus()
                            healthCheckEnterData?.let {
                                parentViewModel.selectModel(
                                    it.copy(fastingBloodSugar = value.toInt())
                                )
                            }
                        }
                        setNegativeButton(getString(R.string.cancel)) {
                            this@BloodSugarTestFragment.binding.inputHealthCheckFastingBloodSugar.clearFocus()
                        }
                    }.also { dialog = it.show() }
                }
            }
            R.id.input_health_check_hba1c -> {
                if (hasFocus) {
                    val healthCheckEnterData = parentViewModel.selectedModelState.value.healthCheckEnterData
                    NumberPickerDialog(this).apply {
                        disableCancel()
                        setTitle(getString(R.string.hba1c))
                        setUnit(getString(R.string.percentage_symbol))
                        setDecimalVisible(9, true)
                        configureRange(
                            min = 3, max = 20,
                        )
                        // Falls back to 4.4 when no HbA1c is stored. The range is 3 to 20, with
                        // decimals shown.
                        val newValue = healthCheckEnterData?.hba1c ?: 4.4F
                        setValue(newValue)
                        // Confirm and cancel are handed to separate listener objects built from
                        // this fragment; the confirm one also gets the snapshot taken above.
                        setPositiveButton(getString(R.string.setup), OwnerXFieldTenthsAdjuster(this@BloodSugarTestFragment, healthCheckEnterData))
                        setNegativeButton(getString(R.string.cancel), OwnerXFieldFocusClearer(this@BloodSugarTestFragment))
                    }.also { dialog = it.show() }
                }
            }
        }
    }

    override fun initViews() {
        setClickListeners(binding.inputHealthCheckFastingBloodSugar, binding.inputHealthCheckHba1c,
            binding.buttonReturn, binding.buttonProceedToInputUrinalysis)

        // Removing the key listener stops keyboard entry, so the pickers opened on focus are the
        // only way to set these values.
        binding.inputHealthCheckFastingBloodSugar.keyListener = null
        binding.inputHealthCheckHba1c.keyListener = null

        binding.inputHealthCheckFastingBloodSugar.onFocusChangeListener = this
        binding.inputHealthCheckHba1c.onFocusChangeListener = this
    }

    override fun setupObservers() {
        binding.setViewModel(ownViewModel)
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_proceed_to_input_urinalysis -> {
                // With no model loaded, the button does nothing. Each missing value shows its own
                // error, and the step advances only when both are set. For example, fasting 95
                // with no HbA1c shows the HbA1c error and stays on this step.
                parentViewModel.selectedModelState.value.healthCheckEnterData?.let { healthCheckEnterData ->
                    if (healthCheckEnterData.fastingBloodSugar == null) {
                        binding.inputLayoutHealthCheckFastingBloodSugar.apply {
                            error = getString(R.string.health_check_input_fasting_blood_sugar_error)
                        }
                        binding.groupFastingBloodSugarError.visibility = View.VISIBLE
                    }
                    if (healthCheckEnterData.hba1c == null) {
                        binding.inputLayoutHealthCheckHba1c.apply {
                            error = getString(R.string.health_check_input_hba1c_error)
                        }
                        binding.groupHba1cError.visibility = View.VISIBLE
                    } else if (healthCheckEnterData.fastingBloodSugar != null) {
                        val selectedIndex = parentViewModel.selectedIndexState.value.index
                        parentViewModel.setSelectedIndex(selectedIndex + 1)
                    }
                }
            }
            R.id.button_return -> {
                // Moves the parent's selected index back by one without checking the stored
                // values.
                val selectedIndex = parentViewModel.selectedIndexState.value.index
                parentViewModel.setSelectedIndex(selectedIndex - 1)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // Listeners are detached while binding is still used, before super.onDestroy. Any picker
        // left open is then dismissed and released.
        binding.inputHealthCheckFastingBloodSugar.onFocusChangeListener = null
        binding.inputHealthCheckHba1c.onFocusChangeListener = null
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
    }

    /** Layout id. */
    override fun getLayoutId(): Int = R.layout.fragment_health_check_input_blood_sugar_test
}
