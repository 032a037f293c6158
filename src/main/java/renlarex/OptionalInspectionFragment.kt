/*
 * Shows three optional kidney test results (serum creatinine, eGFR, uric acid) as read-only fields
 * with "not tested" checkboxes, and saves them through the parent fragment's view model. Touching
 * a field opens a NumberPickerDialog seeded from the current model, and the dialog's button
 * handlers receive that model. collectData redraws the fields and checkboxes each time
 * parentViewModel.selectedModelState emits. Checkbox changes flow through updateInputState, which
 * copies the model and passes it to parentViewModel.selectModel. The register button checks all
 * three fields before it calls saveRecord.
 */
package renlarex

import app.click.SafeClickListener
import app.databinding.FormInputBinding2
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import app.dialog.BaseViewModel
import app.click.ViewBindListener
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dialog.picker.NumberPickerDialog

/**
 * Acts as its own focus listener, so one onFocusChange serves all three inputs by switching on
 * view id.
 */
class OptionalInspectionFragment : DataBoundKidneyCheckFragment<HealthCheckEnterDataViewModel, FormInputBinding2>(), ViewBindListener,
    View.OnFocusChangeListener {

    /**
     * This instance is scoped to this fragment, so it is not the one the parent holds;
     * getViewModel returns it, but all reads and writes of entered data go through
     * parentViewModel.
     */
    private val sharedViewModel: HealthCheckEnterDataViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so sibling input pages that use the same scope share
     * selectedModelState and selectedIndexState.
     */
    val parentViewModel: HealthCheckEnterDataViewModel by viewModels({ requireParentFragment() })

    /**
     * Read once in initViews and used only to pick the default serum creatinine value in the
     * picker.
     */
    private var isMale = false
    /**
     * Holds the most recently opened picker so onDestroy can dismiss it.
     */
    var dialog: AlertDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_health_check_input_optional_inspection
    }

    override fun getViewModel(): HealthCheckEnterDataViewModel {
        return sharedViewModel
    }

    override fun setupObservers() {
        val binding = binding
        // Initializes the lazily created view model.
        sharedViewModel
        // Applies pending data-binding changes right away, not on the next frame.
        binding.executePendingBindings()
    }

    override fun initViews() {
        setClickListeners(binding.secondInput,
            binding.secondCheckBox,
            binding.firstInput,
            binding.firstCheckBox,
            binding.thirdInput,
            binding.thirdCheckBox,
            binding.secondaryButton,
            binding.primaryButton
        )

        // With no key listener the inputs cannot be typed into, so values arrive only through the
        // picker dialogs opened on focus.
        binding.secondInput.keyListener = null
        binding.firstInput.keyListener = null
        binding.thirdInput.keyListener = null
        binding.secondInput.setOnFocusChangeListener(this)
        binding.firstInput.setOnFocusChangeListener(this)
        binding.thirdInput.setOnFocusChangeListener(this)
        binding.secondCheckBox.addOnCheckedStateChangedListener(SerumCreatinineCheckListener(this))
        binding.firstCheckBox.addOnCheckedStateChangedListener(EgfrCheckListener(this))
        binding.thirdCheckBox.addOnCheckedStateChangedListener(UricAcidCheckListener(this))
        // If the argument is missing or holds any other string, isMale stays false, and the serum
        // creatinine default becomes 0.6.
        isMale = arguments?.getString("KEY_SEX_TYPE") == "male"
    }

    override suspend fun collectData(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            parentViewModel.selectedModelState.collect {
                it.healthCheckEnterData?.let { model ->
                    binding.secondCheckBox.isChecked = model.serumCreatinineFlag ?: false
                    // Only a stored value with an unchecked flag clears the error and hides the
                    // error group. A null value leaves any error from the register check still
                    // showing.
                    if (model.serumCreatinine != null) {
                        if (!(model.serumCreatinineFlag ?: false)) {
                            binding.secondInputLayout.error = ""
                            binding.secondGroup.visibility = View.GONE
                            // The format string is a resource, so how many decimals appear is set
                            // there and not here.
                            adapters.BindingAdapters.setFormattedText(
                                binding.secondInput,
                                getString(R.string.milligrams_per_deciliter_float_two_digits_format),
                                model.serumCreatinine
                            )
                        } else {
                            binding.secondInput.setText("")
                        }
                    } else {
                        binding.secondInput.setText("")
                    }
                    binding.firstCheckBox.isChecked = model.egfrFlag ?: false
                    if (model.egfr != null) {
                        if (!(model.egfrFlag ?: false)) {
                            binding.firstInputLayout.error = ""
                            binding.firstGroup.visibility = View.GONE
                            adapters.BindingAdapters.setFormattedText(binding.firstInput, getString(R.string.egfr_float_format),
                                model.egfr
                            )
                        } else {
                            binding.firstInput.setText("")
                        }
                    } else {
                        binding.firstInput.setText("")
                    }
                    binding.thirdCheckBox.isChecked = model.uricAcidFlag ?: false
                    if (model.uricAcid != null) {
                        if (!(model.uricAcidFlag ?: false)) {
                            binding.thirdInputLayout.error = ""
                            binding.thirdGroup.visibility = View.GONE
                            adapters.BindingAdapters.setFormattedText(binding.thirdInput, getString(R.string.milligrams_per_deciliter_float_format),
                                model.uricAcid
                            )
                        } else {
                            binding.thirdInput.setText("")
                        }
                    } else {
                        binding.thirdInput.setText("")
                    }
                }
            }
        }
    }

    override fun bind(view: View, item: Any?) {
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.input_health_check_serum_creatinine -> {
                if (hasFocus) {
                    val model = parentViewModel.selectedModelState.value.healthCheckEnterData
                    // Each focus gain builds a new dialog and overwrites the reference, so only
                    // the newest one is dismissed in onDestroy.
                    dialog = NumberPickerDialog(this).apply {
                            disableCancel()
                            setTitle(getString(R.string.serum_creatinine))
                            setUnit(getString(R.string.milligrams_per_deciliter_unit))
                            setDecimalVisible(99, true)
                            configureRange(0, 10)
                            // With no stored value, a male gets 0.8 as the starting value and
                            // everyone else 0.6. The eGFR and uric acid pickers use fixed defaults
                            // of 72 and 4.6.
                            setValue(model?.serumCreatinine ?: if (isMale) 0.8f else 0.6f)
                            // The handler gets the model read at focus time, not the model as it
                            // stands when the button is pressed.
                            setPositiveButton(getString(R.string.setup), OwnerBFieldHundredthsAdjuster(this@OptionalInspectionFragment, model))
                            setNegativeButton(getString(R.string.cancel), OwnerBFieldFocusClearer(this@OptionalInspectionFragment))
                        }.show()
                }
            }
            R.id.input_health_check_egfr -> {
                if (hasFocus) {
                    val model = parentViewModel.selectedModelState.value.healthCheckEnterData
                    dialog = NumberPickerDialog(this).apply {
                            disableCancel()
                            setTitle(getString(R.string.egfr))
                            setUnit(getString(R.string.egfr_unit))
                            setDecimalVisible(9, true)
                            configureRange(0, 100)
                            setValue(model?.egfr ?: 72f)
                            setPositiveButton(getString(R.string.setup), OwnerAFieldTenthsAdjuster(this@OptionalInspectionFragment, model))
                            setNegativeButton(getString(R.string.cancel), OwnerAFieldFocusClearer(this@OptionalInspectionFragment))
                        }.show()
                }
            }
            R.id.input_health_check_uric_acid -> {
                if (hasFocus) {
                    val model = parentViewModel.selectedModelState.value.healthCheckEnterData
                    dialog = NumberPickerDialog(this).apply {
                            disableCancel()
                            setTitle(getString(R.string.uric_acid))
                            setUnit(getString(R.string.milligrams_per_deciliter_unit))
                            setDecimalVisible(9, true)
                            configureRange(0, 20)
                            setValue(model?.uricAcid ?: 4.6f)
                            setPositiveButton(getString(R.string.setup), OwnerCFieldTenthsAdjuster(this@OptionalInspectionFragment, model))
                            setNegativeButton(getString(R.string.cancel), OwnerCFieldFocusClearer(this@OptionalInspectionFragment))
                        }.show()
                }
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_return -> {
                // The decrement is passed on unchecked, so at index 0 this asks for index -1.
                val currentIndex = parentViewModel.selectedIndexState.value.index
                parentViewModel.setSelectedIndex(currentIndex - 1)
            }
            R.id.button_health_check_register_data -> {
                // With no entered data the register button does nothing at all.
                parentViewModel.selectedModelState.value.healthCheckEnterData?.let { model ->
                    val scc = model.serumCreatinineFlag
                    val sc = model.serumCreatinine
                    // A field is missing only if it has no value and its checkbox is not ticked.
                    // For example, serumCreatinine null with serumCreatinineFlag true passes, but
                    // null with a null flag fails.
                    if (sc == null && scc != true) {
                        binding.secondInputLayout.error = getString(R.string.health_check_input_serum_creatinine_error)
                        binding.secondGroup.visibility = View.VISIBLE
                    }
                    val ec = model.egfrFlag
                    val e = model.egfr
                    // Each check runs on its own, so one tap marks every missing field at once
                    // instead of stopping at the first.
                    if (e == null && ec != true) {
                        binding.firstInputLayout.error = getString(R.string.health_check_input_egfr_error)
                        binding.firstGroup.visibility = View.VISIBLE
                    }
                    val uc = model.uricAcidFlag
                    val u = model.uricAcid
                    if (u == null && uc != true) {
                        binding.thirdInputLayout.error = getString(R.string.health_check_input_uric_acid_error)
                        binding.thirdGroup.visibility = View.VISIBLE
                    }
                    // Saving needs all three fields to pass the same test used above for the error
                    // messages.
                    if (sc != null || scc == true) {
                        if (e != null || ec == true) {
                            if (u != null || uc == true) {
                                val viewModel = parentViewModel
                                // The save runs in the view model's scope, so it is not tied to
                                // this fragment's view lifecycle.
                                viewModel.viewModelScope.launch {
                                    viewModel.saveRecord(model)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects "uric_acid", "serum_creatinine" or "egfr". Any other string, or a null model,
     * returns with no UI change and no model update.
     */
    fun updateInputState(inspectionType: String, isChecked: Boolean) {
        val model = parentViewModel.selectedModelState.value.healthCheckEnterData ?: return
        val updatedModel = when (inspectionType) {
            "uric_acid" -> {
                // A ticked checkbox disables the layout and the input and dims the hint. Unticking
                // enables them again and restores the normal hint color.
                binding.thirdInputLayout.isEnabled = !isChecked
                binding.thirdInputLayout.error = ""
                binding.thirdInput.isEnabled = !isChecked
                if (isChecked)
                    binding.thirdInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38))
                else
                    binding.thirdInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_3))
                // Ticking or unticking in either direction clears the error text and hides the
                // error group.
                binding.thirdGroup.visibility = View.GONE
                model.copy(uricAcidFlag = isChecked)
            }
            "serum_creatinine" -> {
                binding.secondInputLayout.isEnabled = !isChecked
                binding.secondInputLayout.error = ""
                binding.secondInput.isEnabled = !isChecked
                if (isChecked)
                    binding.secondInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38))
                else
                    binding.secondInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_3))
                binding.secondGroup.visibility = View.GONE
                // Changing the serum creatinine flag also sets serumCreatinine to null.
                // The uric acid branch only changes its flag.
                model.copy(serumCreatinineFlag = isChecked,
                    serumCreatinine = if ((model.serumCreatinineFlag ?: false) == isChecked) model.serumCreatinine else null)
            }
            "egfr" -> {
                // Example: if egfrFlag is null and isChecked is false, the two compare equal, so
                // egfr is kept. If isChecked is true, they differ and egfr becomes null.
                binding.firstInputLayout.isEnabled = !isChecked
                binding.firstInputLayout.error = ""
                binding.firstInput.isEnabled = !isChecked
                if (isChecked)
                    binding.firstInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38))
                else
                    binding.firstInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.gray_3))
                binding.firstGroup.visibility = View.GONE
                // As with serum creatinine, egfr is set to null whenever its flag changes.
                model.copy(egfrFlag = isChecked,
                    egfr = if ((model.egfrFlag ?: false) == isChecked) model.egfr else null)
            }
            else -> return
        }
        // Only the model copy is updated here. The text fields change when collectData sees the
        // new emission from selectedModelState.
        parentViewModel.selectModel(updatedModel)
    }

    /**
     * Listeners are removed before super.onDestroy so that no focus or checkbox callback reaches
     * this fragment while it is torn down.
     */
    override fun onDestroy() {
        binding.apply {
            secondInput.onFocusChangeListener = null
            firstInput.onFocusChangeListener = null
            thirdInput.onFocusChangeListener = null
            secondCheckBox.clearOnCheckedStateChangedListeners()
            firstCheckBox.clearOnCheckedStateChangedListeners()
            thirdCheckBox.clearOnCheckedStateChangedListeners()
        }
        super.onDestroy()
        // The open picker is dismissed and released so it does not outlive the fragment.
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }
}
