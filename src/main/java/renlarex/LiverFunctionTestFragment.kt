/*
 * Shows a form page for three liver test values: AST, ALT and gamma-GTP. Each value is chosen in a
 * number picker dialog rather than typed. Focusing a field opens a picker seeded from the shared
 * view model's selected model. Confirming sends a copy of that model back through selectModel, and
 * collectData then writes the new value into the field and hides its error. The proceed button
 * moves to the next page only when all three values are set. Focus listeners are attached in
 * initViews and onResume and detached in onPause, where any open picker is also dismissed.
 */
package renlarex

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.databinding.TextInputFormBinding
import jp.co.valvilio.health.android.BR
import app.dialog.picker.NumberPickerDialog
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiverFunctionTestFragment : DataBoundCreatinineInputFragment<HealthCheckEnterDataViewModel, TextInputFormBinding>(),
    View.OnFocusChangeListener, ViewBindListener {
    companion object {
        const val DEFAULT_STEP = 0
    }

    /**
     * Scoped to the parent fragment, so this page shares the selected model and page index with
     * the other pages under that parent. All data and navigation here go through it.
     */
    val sharedViewModel by viewModels<HealthCheckEnterDataViewModel>({ requireParentFragment() })

    /**
     * A property named viewModel would get a JVM getter getViewModel(), which clashes with the
     * overridden getViewModel() below. Renaming the getter avoids that clash.
     */
    @get:JvmName("viewModelInstance") private val viewModel by viewModels<HealthCheckEnterDataViewModel>()

    override fun getViewModel(): HealthCheckEnterDataViewModel = viewModel

    /**
     * Holds the picker that is showing, so onPause can dismiss it. Each focus gain replaces it
     * with a new dialog.
     */
    private var dialog: AlertDialog? = null
    override fun getLayoutId(): Int = R.layout.fragment_health_check_input_liver_function_test

    override fun initViews() {
        // The second field holds AST, the first holds ALT and the third holds gamma-GTP.
        // collectData, onFocusChange and the validation all keep this pairing.
        this.setClickListeners(binding.inputSecondField,
            binding.inputFirstField,
            binding.inputThirdField,
            binding.buttonNegative,
            binding.buttonPositive
        )

        // The values are picked from a dialog, not typed in.
        binding.inputSecondField.keyListener = null
        binding.inputFirstField.keyListener = null
        binding.inputThirdField.keyListener = null

        binding.inputSecondField.onFocusChangeListener = this
        binding.inputFirstField.onFocusChangeListener = this
        binding.inputThirdField.onFocusChangeListener = this
    }

    override fun bind(view: View, color: Any?) {
        // Ignore
    }

    override fun setupObservers() {
        binding.setVariable(BR.viewModel, viewModel)
    }

    override suspend fun collectData(scope: CoroutineScope) {
        // On each emitted model with enter data, every non-null value is formatted into its field,
        // and that field's error and error group are cleared. A null value leaves the field's
        // earlier text as it was.
        scope.launch {
            sharedViewModel.selectedModelState.collect { model ->
                model.healthCheckEnterData?.run {
                    ast?.let { value ->
                        binding.apply {
                            layoutSecondWrapper.isErrorEnabled = false
                            groupSecondForm.visibility = View.GONE
                            adapters.BindingAdapters.setFormattedText(inputSecondField, getString(R.string.liver_function_test_format), value)
                        }
                    }
                    alt?.let { value ->
                        binding.apply {
                            layoutFirstWrapper.isErrorEnabled = false
                            groupFirstForm.visibility = View.GONE
                            adapters.BindingAdapters.setFormattedText(inputFirstField, getString(R.string.liver_function_test_format), value)
                        }
                    }
                    gammaGtp?.let { value ->
                        binding.apply {
                            layoutThirdWrapper.isErrorEnabled = false
                            groupThirdForm.visibility = View.GONE
                            adapters.BindingAdapters.setFormattedText(inputThirdField, getString(R.string.liver_function_test_format), value)
                        }
                    }
                }
            }

        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // A picker opens only when a field gains focus. Losing focus does nothing, so clearing
        // focus never reopens a dialog.
        when (view?.id) {
            R.id.input_health_check_ast -> {
                if (hasFocus) {
                    val editData = sharedViewModel.selectedModelState.value.healthCheckEnterData
                    val decimalVisible = false
                    dialog = NumberPickerDialog(this).apply {
                        disableCancel()
                        setTitle(getString(R.string.ast))
                        setUnit(getString(R.string.liver_function_test_unit))
                        setDecimalVisible(9, decimalVisible)
                        configureRange(0, 1000)
                        setValue(editData?.ast?.toFloat() ?: 24f)
                        // Focus is cleared first so that the next tap can fire a new focus gain
                        // and reopen the picker. The copy is built from editData as it was read
                        // when the dialog opened. If that data was null, nothing is stored.
                        setPositiveButton(getString(R.string.setup)) { number, _ ->
                            this@LiverFunctionTestFragment.binding.inputSecondField.clearFocus()
                            editData?.let { sharedViewModel.selectModel(it.copy(ast = number)) }
                        }
                        setNegativeButton(getString(R.string.cancel)) {
                            this@LiverFunctionTestFragment.binding.inputSecondField.clearFocus()
                        }
                    }.show()
                }
            }
            R.id.input_health_check_alt -> {
                if (hasFocus) {
                    val editData = sharedViewModel.selectedModelState.value.healthCheckEnterData
                    val decimalVisible = false
                    dialog = NumberPickerDialog(this).apply {
                        disableCancel()
                        setTitle(getString(R.string.alt))
                        setUnit(getString(R.string.liver_function_test_unit))
                        setDecimalVisible(9, decimalVisible)
                        configureRange(0, 1000)
                        setValue(editData?.alt?.toFloat() ?: 24f)
                        setPositiveButton(getString(R.string.setup)) { number, _ ->
                            this@LiverFunctionTestFragment.binding.inputFirstField.clearFocus()
                            editData?.let { sharedViewModel.selectModel(it.copy(alt = number)) }
                        }
                        setNegativeButton(getString(R.string.cancel)) {
                            this@LiverFunctionTestFragment.binding.inputFirstField.clearFocus()
                        }
                    }.show()
                }
            }
            R.id.input_health_check_gamma_gtp -> {
                if (hasFocus) {
                    val editData = sharedViewModel.selectedModelState.value.healthCheckEnterData
                    val decimalVisible = false
                    dialog = NumberPickerDialog(this).apply {
                        disableCancel()
                        setTitle(getString(R.string.gamma_gtp))
                        setUnit(getString(R.string.liver_function_test_unit))
                        setDecimalVisible(9, decimalVisible)
                        configureRange(0, 1000)
                        setValue(editData?.gammaGtp?.toFloat() ?: 40f)
                        setPositiveButton(getString(R.string.setup)) { number, _ ->
                            this@LiverFunctionTestFragment.binding.inputThirdField.clearFocus()
                            editData?.let { sharedViewModel.selectModel(it.copy(gammaGtp = number)) }
                        }
                        setNegativeButton(getString(R.string.cancel)) {
                            this@LiverFunctionTestFragment.binding.inputThirdField.clearFocus()
                        }
                    }.show()
                }
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            // Goes back one page by lowering the shared index by one.
            R.id.button_return -> {
                val selectedIndex = sharedViewModel.selectedIndexState.value
                sharedViewModel.setSelectedIndex(selectedIndex.index - 1)
            }
            R.id.button_proceed_to_input_blood_sugar_test -> {
                // validation.
                sharedViewModel.selectedModelState.value.healthCheckEnterData?.run {
                    binding.apply {
                        if (ast == null) {
                            layoutSecondWrapper.error = getString(R.string.health_check_input_ast_error)
                            groupSecondForm.visibility = View.VISIBLE
                        }
                        if (alt == null) {
                            layoutFirstWrapper.error = getString(R.string.health_check_input_alt_error)
                            groupFirstForm.visibility = View.VISIBLE
                        }
                        if (gammaGtp == null) {
                            layoutThirdWrapper.error =
                                getString(R.string.health_check_input_gamma_gtp_error)
                            groupThirdForm.visibility = View.VISIBLE
                        } else if (ast != null && alt != null) {
                            sharedViewModel.selectedIndexState.value.let { m ->
                                sharedViewModel.setSelectedIndex(m.index + 1)
                            }
                        }
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Puts back the listeners that onPause removed, so pickers open again after the page
        // resumes.
        binding.inputSecondField.onFocusChangeListener = this
        binding.inputFirstField.onFocusChangeListener = this
        binding.inputThirdField.onFocusChangeListener = this
    }

    override fun onPause() {
        // The listener is removed before focus is cleared, so a paused page does not react to
        // focus changes.
        binding.inputSecondField.apply {
            onFocusChangeListener = null
            clearFocus()
        }
        binding.inputFirstField.apply {
            onFocusChangeListener = null
            clearFocus()
        }
        binding.inputThirdField.apply {
            onFocusChangeListener = null
            clearFocus()
        }
        super.onPause()
        // Closes any picker still showing and drops the reference to it.
        dialog?.dismiss()
        dialog = null
    }
}
