/*
 * Runs one page of a health-check entry flow whose two read-only urine fields are set only through
 * picker dialogs. Gaining focus on a field opens a picker seeded from the parent-scoped view
 * model, and confirming writes a copied entry back through selectModel. The collector in
 * collectData then puts the value into the field and clears its error. The proceed button
 * validates both values before moving the shared index forward, and the return button moves it
 * back.
 */
package renlarex

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.click.SafeClickListener
import app.click.ViewBindListener
import app.databinding.UrinalysisInputBinding
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.media.SignLevels
import app.dialog.picker.NumberPickerDialog
import app.dialog.BaseViewModel

class UrinalysisInputFragment :
    DataBoundUrinalysisInputFragment<HealthCheckEnterDataViewModel, UrinalysisInputBinding>(),
    View.OnFocusChangeListener,
    ViewBindListener {
    /**
     * Scoped to this fragment and used only for the layout binding and getViewModel. Entry data
     * and index changes go through parentViewModel.
     */
    private val ownViewModel: Lazy<HealthCheckEnterDataViewModel> = viewModels()
    /**
     * Scoped to the parent fragment, so its entry data and index are the same instance the parent
     * holds.
     */
    val parentViewModel: HealthCheckEnterDataViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * The picker now on screen, kept so onPause can dismiss it; null when none is open.
     */
    private var dialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_health_check_input_urinalysis

    override fun getViewModel(): HealthCheckEnterDataViewModel = ownViewModel.value

    override fun initViews() {
        this.setClickListeners(binding.inputHealthCheckUrineSugar,
            binding.inputHealthCheckUrineProtein,
            binding.buttonReturn,
            binding.buttonProceedToInputBloodAnemiaTest
        )

        // The inputs only open pickers, so typing is disabled
        binding.inputHealthCheckUrineSugar.apply {
            keyListener = null
            // Focus, not typing, drives the field; onFocusChange acts only when focus is gained.
            onFocusChangeListener = this@UrinalysisInputFragment
        }
        binding.inputHealthCheckUrineProtein.apply {
            keyListener = null
            onFocusChangeListener = this@UrinalysisInputFragment
        }
    }

    override fun setupObservers() {
        binding.setViewModel(ownViewModel.value)
        binding.executePendingBindings()
    }

    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Each emission updates only the fields whose value is non-null, so a null value
            // leaves the old text and any error as they are.
            parentViewModel.selectedModelState.collect {
                it.healthCheckEnterData?.urineSugar?.let { urineSugar ->
                    binding.layoutHealthCheckInputUrineSugar.isErrorEnabled = false
                    binding.groupUrineSugarError.isVisible = false
                    binding.inputHealthCheckUrineSugar.setText(urineSugar)
                }
                it.healthCheckEnterData?.urineProtein?.let { urineProtein ->
                    binding.layoutHealthCheckInputUrineProtein.isErrorEnabled = false
                    binding.groupUrineProteinError.isVisible = false
                    binding.inputHealthCheckUrineProtein.setText(urineProtein)
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.input_health_check_urine_sugar -> {
                if (hasFocus) {
                    // Snapshot taken when the picker opens; the confirm handler copies this
                    // object, not the state at confirm time, and stores nothing if it was null.
                    val enterData = parentViewModel.selectedModelState.value.healthCheckEnterData
                    val dialog = NumberPickerDialog(this).apply {
                        disableCancel()
                        setTitle(getString(R.string.urine_sugar))
                        // Preselects the stored value, or the literal default option when nothing
                        // is stored yet.
                        setStringOptions(
                            SignLevels.signLevels,
                            enterData?.urineSugar ?: "（－）"
                        )
                        setDecimalVisible(9, false)
                        // position indexes the same list given to setStringOptions, so the two
                        // must stay in step.
                        setPositiveButton(getString(R.string.setup)) { position, _ ->
                            this@UrinalysisInputFragment.binding.inputHealthCheckUrineSugar.clearFocus()
                            enterData?.let {
                                val urineSugar = SignLevels.signLevels[position]
                                parentViewModel.selectModel(enterData.copy(urineSugar = urineSugar))
                            }
                        }
                        // Both buttons clear focus so a later tap on the field gains focus again
                        // and reopens the picker.
                        setNegativeButton(getString(R.string.cancel)) {
                            this@UrinalysisInputFragment.binding.inputHealthCheckUrineSugar.clearFocus()
                        }
                    }
                    // show() returns the AlertDialog, which is kept so onPause can dismiss it.
                    this.dialog = dialog.show()
                }
            }

            // Same flow as the sugar picker, but with signLevelsShort and writing urineProtein.
            R.id.input_health_check_urine_protein -> {
                if (hasFocus) {
                    val enterData = parentViewModel.selectedModelState.value.healthCheckEnterData
                    val dialog = NumberPickerDialog(this).apply {
                        disableCancel()
                        setTitle(getString(R.string.urine_protein))
                        setStringOptions(
                            SignLevels.signLevelsShort,
                            enterData?.urineProtein ?: "（－）"
                        )
                        setDecimalVisible(9, false)
                        setPositiveButton(getString(R.string.setup)) { position, _ ->
                            this@UrinalysisInputFragment.binding.inputHealthCheckUrineProtein.clearFocus()
                            enterData?.let {
                                val urineSugar = SignLevels.signLevelsShort[position]
                                parentViewModel.selectModel(enterData.copy(urineProtein = urineSugar))
                            }
                        }
                        setNegativeButton(getString(R.string.cancel)) {
                            this@UrinalysisInputFragment.binding.inputHealthCheckUrineProtein.clearFocus()
                        }
                    }
                    this.dialog = dialog.show()
                }
            }
        }
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_proceed_to_input_blood_anemia_test -> {
                val healthCheckEnterData =
                    parentViewModel.selectedModelState.value.healthCheckEnterData
                // With no entry data the button does nothing: no errors and no page change.
                healthCheckEnterData?.let {
                    if (it.urineSugar == null) {
                        binding.layoutHealthCheckInputUrineSugar.error =
                            getString(R.string.health_check_input_urine_sugar_error)
                        binding.groupUrineSugarError.isVisible = true
                    }
                    if (it.urineProtein == null) {
                        binding.layoutHealthCheckInputUrineProtein.error =
                            getString(R.string.health_check_input_urine_protein_error)
                        binding.groupUrineProteinError.isVisible = true
                    } else if (it.urineSugar != null) {
                        val selectedIndex = parentViewModel.selectedIndexState.value.index
                        parentViewModel.setSelectedIndex(selectedIndex + 1)
                    }
                }
            }

            R.id.button_return -> {
                val selectedIndex = parentViewModel.selectedIndexState.value.index
                // Moves back with no validation and no bound check here.
                parentViewModel.setSelectedIndex(selectedIndex - 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the listeners that onPause removed.
        binding.inputHealthCheckUrineSugar.onFocusChangeListener = this
        binding.inputHealthCheckUrineProtein.onFocusChangeListener = this
    }

    override fun onPause() {
        // Listeners are removed before clearFocus so the focus change made here cannot open a new
        // picker.
        binding.inputHealthCheckUrineSugar.apply {
            onFocusChangeListener = null
            clearFocus()
        }
        binding.inputHealthCheckUrineProtein.apply {
            onFocusChangeListener = null
            clearFocus()
        }
        super.onPause()
        // No picker stays up after pause; a new one opens only on a later focus gain.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Required by ViewBindListener; does nothing here.
     */
    override fun bind(view: View, data: Any?) {
    }
}
