/*
 * Lets the user fill in health check results through picker dialogs instead of typing. Every text
 * input has its key listener removed, and gaining focus on one opens a dialog whose title, unit,
 * range and starting value come from buildParams or are set inline. Picked numbers go through
 * applyInputValue, or through the dialogs' button callbacks, into a copy of healthCheckEditData
 * held by a view model owned by the parent fragment; pickers, check boxes and validation all share
 * that state. setInputEnabled disables a field, clears its value and stores its flag. On saveEvent
 * each field is checked, error markers and groups are shown or hidden, and the y position of the
 * first missing field is posted to updateEvent.
 */
package app.healthcheck

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.ProfileFormBinding
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.EventObserver
import app.dialog.picker.DataPickerDialog
import app.dialog.picker.NumberPickerDialog
import app.media.SignLevels
import androidx.core.content.ContextCompat
import app.viewdata.HealthCheckEditData
import jp.co.valvilio.health.android.BR
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Subscreen for editing individual health check data fields.
 */
class HealthCheckEditDataSubFragment : HiltBaseFragmentB<HealthCheckEditDataViewModel, ProfileFormBinding>(), View.OnFocusChangeListener, ViewBindListener {

    /**
     * Fragment-scoped instance returned by getViewModel and bound to the layout in bindViewModel;
     * it is not the state the pickers edit. The JvmName keeps the property's generated getter from
     * clashing with the getViewModel override on the JVM.
     */
    @get:JvmName("viewModelInstance") private val viewModel: HealthCheckEditDataViewModel by viewModels()
    /**
     * Same view model type, but scoped to the parent fragment via ownerProducer, so this instance
     * and its selectedModelState are shared with the parent; every read and write of the edited
     * data, plus saveEvent and updateEvent, goes through it. requireParentFragment throws if the
     * fragment has no parent when this is first accessed.
     */
    val sharedViewModel: HealthCheckEditDataViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Selects sex-dependent default picker values; stays false unless the arguments carry
     * KEY_SEX_TYPE equal to "male".
     */
    private var isMale: Boolean = false
    /**
     * The one dialog currently on screen; every picker path dismisses it before opening another,
     * so moving between fields never stacks dialogs.
     */
    private var activeDialog: AlertDialog? = null

    /**
     * Layout resource id handed to the base class.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_health_check_edit_data_sub_screen
    }

    /**
     * Gives the base class the fragment-scoped viewModel, not sharedViewModel.
     */
    override fun getViewModel(): HealthCheckEditDataViewModel {
        return viewModel
    }

    /**
     * Empty override: nothing is bound per item here, because fields are driven by focus and the
     * shared state.
     */
    override fun bind(
        view: View,
        item: Any?,
    ) {
    }

    override fun initViews() {
        arguments?.let {
            // Any other value, or a missing key or missing arguments, leaves isMale false, so the
            // female defaults are used.
            isMale = it.getString("KEY_SEX_TYPE") == "male"
        }
        binding.apply {
            // A null KeyListener stops keyboard editing of each input, so values only arrive
            // through the picker dialogs opened on focus.
            inputFifteen.keyListener = null
            inputEleven.keyListener = null
            inputFourteen.keyListener = null
            inputSixteen.keyListener = null
            inputTwo.keyListener = null
            inputOne.keyListener = null
            inputNine.keyListener = null
            inputEight.keyListener = null
            inputTen.keyListener = null
            inputSix.keyListener = null
            inputFive.keyListener = null
            inputSeventeen.keyListener = null
            inputThirteen.keyListener = null
            inputTwelve.keyListener = null
            inputThree.keyListener = null
            inputSeven.keyListener = null
            inputFour.keyListener = null
            // Focus listeners are attached once the inputs can no longer be typed into, so focus
            // on any of them opens a dialog; onResume calls this again.
            setInputListeners()
        }
    }

    /**
     * Clears focus on every input of the given fragment, and callers pass this. Each picker button
     * calls it so the field loses focus; otherwise a second tap on the same still-focused field
     * would not change focus, and onFocusChange would not reopen its dialog.
     */
    fun clearAllFocus(subFragment: HealthCheckEditDataSubFragment) {
        subFragment.binding.apply {
            inputFifteen.clearFocus()
            inputEleven.clearFocus()
            inputFourteen.clearFocus()
            inputSixteen.clearFocus()
            inputTwo.clearFocus()
            inputOne.clearFocus()
            inputNine.clearFocus()
            inputEight.clearFocus()
            inputTen.clearFocus()
            inputSix.clearFocus()
            inputFive.clearFocus()
            inputSeventeen.clearFocus()
            inputThirteen.clearFocus()
            inputTwelve.clearFocus()
            inputThree.clearFocus()
            inputSeven.clearFocus()
            inputFour.clearFocus()
        }
    }

    /**
     * Returns the binding of the passed fragment, which need not be this one.
     */
    fun getBinding(subFragment: HealthCheckEditDataSubFragment): ProfileFormBinding {
        return subFragment.binding
    }

    /**
     * Writes a picked value into the shared state by copying the current edit data with one field
     * changed and passing the copy to selectModel.
     */
    fun applyInputValue(
        subFragment: HealthCheckEditDataSubFragment,
        fieldName: String,
        value: Float,
    ) {
        // With no edit data loaded the picked value is dropped and selectModel is not called.
        val data = subFragment.sharedViewModel.selectedModelState.value.healthCheckEditData ?: return
        // Integer fields truncate with toInt, so 499.9 becomes 499; decimal fields keep the float
        // as given. For example, red_blood_cell_count arrives from showDecimalDialog as
        // integerPart * 1000 + decimalPart and is stored as an Int.
        when (fieldName) {
            "red_blood_cell_count" -> subFragment.sharedViewModel.selectModel(data.copy(redBloodCellCount = value.toInt()))
            "hemoglobin_content" -> subFragment.sharedViewModel.selectModel(data.copy(hemoglobinContent = value))
            "hematocrit" -> subFragment.sharedViewModel.selectModel(data.copy(hematocrit = value))
            "egfr" -> subFragment.sharedViewModel.selectModel(data.copy(egfr = value))
            "uric_acid" -> subFragment.sharedViewModel.selectModel(data.copy(uricAcid = value))
            "hdl_cholesterol" -> subFragment.sharedViewModel.selectModel(data.copy(hdlCholesterol = value.toInt()))
            "ldl_cholesterol" -> subFragment.sharedViewModel.selectModel(data.copy(ldlCholesterol = value.toInt()))
            "non_hdl_cholesterol" -> subFragment.sharedViewModel.selectModel(data.copy(nonHdlCholesterol = value.toInt()))
            "neutral_fat" -> subFragment.sharedViewModel.selectModel(data.copy(neutralFat = value.toInt()))
            "ast" -> subFragment.sharedViewModel.selectModel(data.copy(ast = value.toInt()))
            "alt" -> subFragment.sharedViewModel.selectModel(data.copy(alt = value.toInt()))
            "gamma_gtp" -> subFragment.sharedViewModel.selectModel(data.copy(gammaGtp = value.toInt()))
            "fasting_blood_sugar" -> subFragment.sharedViewModel.selectModel(data.copy(fastingBloodSugar = value.toInt()))
            "hba1c" -> subFragment.sharedViewModel.selectModel(data.copy(hba1c = value))
            else -> {
                // An unknown field name re-selects the unchanged data rather than returning early.
                subFragment.sharedViewModel.selectModel(data)
            }
        }
    }

    /**
     * Only gaining focus acts; losing focus, and views whose id is not listed, do nothing. Most
     * fields get their settings from buildParams, while serum creatinine and the two urine fields
     * configure their dialogs inline.
     */
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        when (v?.id) {
            R.id.edit_health_check_red_blood_cell_count -> {
                if (hasFocus) {
                    // Red blood cell count uses the thousands-split picker because its range
                    // reaches 1999.
                    showDecimalDialog(buildParams("red_blood_cell_count"))
                }
            }
            R.id.edit_health_check_hemoglobin_content -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("hemoglobin_content"))
                }
            }
            R.id.edit_health_check_hematocrit_value -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("hematocrit"))
                }
            }
            R.id.edit_health_check_serum_creatinine -> {
                if (hasFocus) {
                    // Inline counterpart of showNumericDialog, keeping the same close-before-open
                    // order so activeDialog tracks only this new dialog.
                    dismissDialog()
                    val data = sharedViewModel.selectedModelState.value.healthCheckEditData
                    val dialog = NumberPickerDialog(this)
                    dialog.disableCancel()
                    dialog.setTitle(getString(R.string.serum_creatinine))
                    dialog.setUnit(getString(R.string.milligrams_per_deciliter_unit))
                    dialog.setDecimalVisible(99, true)
                    dialog.configureRange(0, 10, limit = 99)
                    // Starting value is the stored creatinine, else a fixed default that depends
                    // on isMale.
                    val defaultValue = data?.serumCreatinine ?: if (isMale) 0.8f else 0.6f
                    dialog.setValue(defaultValue)
                    // The listener receives the data snapshot read when the dialog opened, not a
                    // fresh read at click time.
                    dialog.setPositiveButton(
                        getString(R.string.setup),
                        NumberPickerListener(data, this),
                    )
                    dialog.setNegativeButton(
                        getString(R.string.cancel),
                        ClearFocusAction2(this),
                    )
                    // The dialog returned by show is kept so the next picker or onPause can
                    // dismiss it.
                    activeDialog = dialog.show()
                }
            }
            R.id.edit_health_check_egfr -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("egfr"))
                }
            }
            R.id.edit_health_check_uric_acid -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("uric_acid"))
                }
            }
            R.id.edit_health_check_urine_sugar -> {
                if (hasFocus) {
                    dismissDialog()
                    val data = sharedViewModel.selectedModelState.value.healthCheckEditData
                    val dialog = NumberPickerDialog(this)
                    dialog.disableCancel()
                    dialog.setTitle(getString(R.string.urine_sugar))
                    // Offers the SignLevels.signLevels options, preselecting the stored urine
                    // sugar or a fixed default option when none is stored.
                    dialog.setStringOptions(SignLevels.signLevels, data?.urineSugar ?: "（－）")
                    dialog.setDecimalVisible(9, false)
                    dialog.setPositiveButton(
                        getString(R.string.setup),
                        SelectItemLambda(data, this),
                    )
                    dialog.setNegativeButton(
                        getString(R.string.cancel),
                        ClearFocusLambda(this),
                    )
                    activeDialog = dialog.show()
                }
            }
            R.id.edit_health_check_urine_protein -> {
                if (hasFocus) {
                    dismissDialog()
                    val data = sharedViewModel.selectedModelState.value.healthCheckEditData
                    val dialog = NumberPickerDialog(this)
                    dialog.disableCancel()
                    dialog.setTitle(getString(R.string.urine_protein))
                    // Urine protein uses the shorter signLevelsShort list, with the same fallback
                    // option as urine sugar.
                    dialog.setStringOptions(SignLevels.signLevelsShort, data?.urineProtein ?: "（－）")
                    dialog.setDecimalVisible(9, false)
                    dialog.setPositiveButton(
                        getString(R.string.setup),
                        DropdownSelectListener(data, this),
                    )
                    dialog.setNegativeButton(
                        getString(R.string.cancel),
                        ClearProteinFocusAction(this),
                    )
                    activeDialog = dialog.show()
                }
            }
            R.id.edit_health_check_fasting_blood_sugar -> {
                if (hasFocus) {
                    // This and the numeric fields below share showNumericDialog and differ only in
                    // the params buildParams returns.
                    showNumericDialog(buildParams("fasting_blood_sugar"))
                }
            }
            R.id.edit_health_check_hba1c -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("hba1c"))
                }
            }
            R.id.edit_health_check_gamma_gtp -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("gamma_gtp"))
                }
            }
            R.id.edit_health_check_alt -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("alt"))
                }
            }
            R.id.edit_health_check_ast -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("ast"))
                }
            }
            R.id.edit_health_check_non_hdl_cholesterol -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("non_hdl_cholesterol"))
                }
            }
            R.id.edit_health_check_ldl_cholesterol -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("ldl_cholesterol"))
                }
            }
            R.id.edit_health_check_hdl_cholesterol -> {
                if (hasFocus) {
                    showNumericDialog(buildParams("hdl_cholesterol"))
                }
            }
            R.id.edit_health_check_neutral_fat -> {
                if (hasFocus) {
                    // Neutral fat goes through the thousands-split picker for its 1 to 1999 range,
                    // like red blood cell count.
                    showDecimalDialog(buildParams("neutral_fat"))
                }
            }
        }
    }

    /**
     * Shows the standard number picker for params from buildParams; null params, from an unknown
     * field name, show nothing.
     */
    fun showNumericDialog(params: DataPickerModel?) {
        params?.let {
            // Closes any earlier dialog first so activeDialog always refers to the one on screen.
            dismissDialog()
            val dialog = NumberPickerDialog(this)
            dialog.disableCancel()
            dialog.setTitle(it.title)
            dialog.setUnit(it.unit)
            dialog.setDecimalVisible(9, it.hasDecimalPart)
            // includeDecimalPart is not passed by buildParams, so it takes DataPickerModel's
            // default value.
            dialog.configureRange(it.minValue, it.maxValue, it.includeDecimalPart)
            dialog.setValue(it.defaultValue)
            dialog.setPositiveButton(
                getString(R.string.setup),
            ) { integerPart: Int, decimalPart: Int ->
                clearAllFocus(this)
                // With decimals the two wheels combine as integer plus tenths, so 14 and 7 give
                // 14.7. Without decimals only the integer wheel counts, so 120 gives 120.0
                // whatever the second wheel holds.
                val value = if (it.hasDecimalPart) decimalPart / 10f + integerPart else integerPart.toFloat()
                applyInputValue(this, it.dataType, value)
            }
            dialog.setNegativeButton(
                getString(R.string.cancel),
            ) {
                // Cancel only releases focus; the stored value is left as it was.
                clearAllFocus(this)
            }
            activeDialog = dialog.show()
        }
    }

    /**
     * Picker for values of up to four digits, split into a thousands wheel and a remainder wheel.
     * Its value is recombined before it reaches applyInputValue.
     */
    fun showDecimalDialog(params: DataPickerModel?) {
        params?.let {
            dismissDialog()
            val maxValue = it.maxValue.toFloat()
            // The picker splits the value into a thousands part and a remainder part
            val midValue = (maxValue / 1000f).toInt()
            val dialog = DataPickerDialog(this)
            // Non-cancelable, so back presses and outside taps do not close it.
            dialog.dialogBuilder.setCancelable(false)
            dialog.dialogBuilder.setTitle(it.title)
            dialog.setUnit(it.unit)
            // For maxValue 1999, midValue is 1 and the remainder bound is 1999 - 1 * 1000 = 999;
            // minValue is passed unchanged as the second argument.
            dialog.configureRange(midValue, it.minValue, (maxValue - midValue * 1000f).toInt())
            // The default is the stored value as a Float or the field's fixed default, such as 499
            // or 438 for red blood cell count depending on isMale.
            dialog.setValue(it.defaultValue)
            dialog.setConfirmButton(
                getString(R.string.setup),
            ) { integerPart: Int, decimalPart: Int ->
                clearAllFocus(this)
                // Recombines the wheels: thousands 1 and remainder 250 give 1250, and thousands 0
                // and remainder 499 give 499.
                applyInputValue(this, it.dataType, integerPart * 1000f + decimalPart)
            }
            // This second button is labelled cancel and only clears focus, leaving the stored
            // value as it was.
            dialog.setPositiveButton(
                getString(R.string.cancel),
            ) {
                clearAllFocus(this)
            }
            // Shown through the builder, and the AlertDialog it returns is tracked so it can be
            // dismissed later.
            activeDialog = dialog.dialogBuilder.show()
        }
    }

    /**
     * Does nothing when no dialog is open; resetting to null means a dialog that has already been
     * closed is not dismissed a second time.
     */
    fun dismissDialog() {
        activeDialog?.dismiss()
        activeDialog = null
    }

    /**
     * Empty override: clicks are not handled here, because inputs react through focus instead.
     */
    override fun onSafeClick(view: View) {
    }

    /**
     * Binds the fragment-scoped viewModel, not sharedViewModel, to the layout's viewModel
     * variable; executePendingBindings applies the binding at once instead of on the next frame.
     */
    private fun bindViewModel() {
        binding.apply {
            setVariable(BR.viewModel, viewModel)
            executePendingBindings()
        }
    }

    /**
     * Binds the layout, then runs the field validation below each time the shared view model fires
     * saveEvent.
     */
    override fun setupObservers() {
        bindViewModel()
        sharedViewModel.saveEvent.observe(
            this,
            EventObserver<Unit> {
                // With no loaded data there is nothing to validate, and no updateEvent is posted.
                val editData: HealthCheckEditData = sharedViewModel.selectedModelState.value.healthCheckEditData ?: return@EventObserver
                binding.apply {
                    // Tracks the y position of the first field left empty, 0 when none is
                    val neutralFatMissing = editData.neutralFat == null
                    // Neutral fat is checked first, so whenever it is missing its y is the one
                    // reported.
                    var errorY = if (neutralFatMissing) layoutEleven.y else 0f
                    // A missing field gets a one-space error and its group shown, and a present
                    // field gets an empty error and a hidden group; the same pattern repeats for
                    // each field below.
                    layoutEleven.error = if (neutralFatMissing) " " else ""
                    groupEleven.visibility = if (neutralFatMissing) View.VISIBLE else View.GONE

                    // Counted missing only when both LDL and non-HDL are empty, so either one
                    // alone is enough; layoutTen and layoutTwelve are both marked from this one
                    // condition.
                    val cholesterolMissing = editData.ldlCholesterol == null && editData.nonHdlCholesterol == null
                    // An errorY of 0f means no missing field has been found yet, so only the first
                    // missing field in this order sets it. For example, with neutral fat present
                    // and both cholesterol values empty, errorY becomes layoutTen.y.
                    if (cholesterolMissing && errorY == 0f) {
                        errorY = layoutTen.y
                    }
                    layoutTen.error = if (cholesterolMissing) " " else ""
                    groupTen.visibility = if (cholesterolMissing) View.VISIBLE else View.GONE
                    if (cholesterolMissing && errorY == 0f) {
                        errorY = layoutTwelve.y
                    }
                    layoutTwelve.error = if (cholesterolMissing) " " else ""
                    groupTwelve.visibility = if (cholesterolMissing) View.VISIBLE else View.GONE

                    val hdlMissing = editData.hdlCholesterol == null
                    if (hdlMissing && errorY == 0f) {
                        errorY = layoutSeven.y
                    }
                    layoutSeven.error = if (hdlMissing) " " else ""
                    groupSeven.visibility = if (hdlMissing) View.VISIBLE else View.GONE

                    val astMissing = editData.ast == null
                    if (astMissing && errorY == 0f) {
                        errorY = layoutTwo.y
                    }
                    layoutTwo.error = if (astMissing) " " else ""
                    groupTwo.visibility = if (astMissing) View.VISIBLE else View.GONE

                    val altMissing = editData.alt == null
                    if (altMissing && errorY == 0f) {
                        errorY = layoutOne.y
                    }
                    layoutOne.error = if (altMissing) " " else ""
                    groupOne.visibility = if (altMissing) View.VISIBLE else View.GONE

                    val gammaGtpMissing = editData.gammaGtp == null
                    if (gammaGtpMissing && errorY == 0f) {
                        errorY = layoutFive.y
                    }
                    layoutFive.error = if (gammaGtpMissing) " " else ""
                    groupFive.visibility = if (gammaGtpMissing) View.VISIBLE else View.GONE

                    val fastingMissing = editData.fastingBloodSugar == null
                    if (fastingMissing && errorY == 0f) {
                        errorY = layoutFour.y
                    }
                    layoutFour.error = if (fastingMissing) " " else ""
                    groupFour.visibility = if (fastingMissing) View.VISIBLE else View.GONE

                    val hba1cMissing = editData.hba1c == null
                    if (hba1cMissing && errorY == 0f) {
                        errorY = layoutSix.y
                    }
                    layoutSix.error = if (hba1cMissing) " " else ""
                    groupSix.visibility = if (hba1cMissing) View.VISIBLE else View.GONE

                    val urineSugarMissing = editData.urineSugar == null
                    if (urineSugarMissing && errorY == 0f) {
                        errorY = layoutSeventeen.y
                    }
                    layoutSeventeen.error = if (urineSugarMissing) " " else ""
                    groupSeventeen.visibility = if (urineSugarMissing) View.VISIBLE else View.GONE

                    val urineProteinMissing = editData.urineProtein == null
                    if (urineProteinMissing && errorY == 0f) {
                        errorY = layoutSixteen.y
                    }
                    layoutSixteen.error = if (urineProteinMissing) " " else ""
                    groupSixteen.visibility = if (urineProteinMissing) View.VISIBLE else View.GONE

                    // From here on, a field whose flag is true counts as filled even with a null
                    // value; this matches setInputEnabled, which nulls the value whenever it
                    // stores a flag.
                    val rbcMissing = editData.redBloodCellCount == null && editData.redBloodCellCountFlag != true
                    if (rbcMissing && errorY == 0f) {
                        errorY = layoutThirteen.y
                    }
                    layoutThirteen.error = if (rbcMissing) " " else ""
                    groupThirteen.visibility = if (rbcMissing) View.VISIBLE else View.GONE

                    val hemoglobinMissing = editData.hemoglobinContent == null && editData.hemoglobinContentFlag != true
                    if (hemoglobinMissing && errorY == 0f) {
                        errorY = layoutNine.y
                    }
                    layoutNine.error = if (hemoglobinMissing) " " else ""
                    groupNine.visibility = if (hemoglobinMissing) View.VISIBLE else View.GONE

                    val hematocritMissing = editData.hematocrit == null && editData.hematocritFlag != true
                    if (hematocritMissing && errorY == 0f) {
                        errorY = layoutEight.y
                    }
                    layoutEight.error = if (hematocritMissing) " " else ""
                    groupEight.visibility = if (hematocritMissing) View.VISIBLE else View.GONE

                    val serumMissing = editData.serumCreatinine == null && editData.serumCreatinineFlag != true
                    if (serumMissing && errorY == 0f) {
                        errorY = layoutFourteen.y
                    }
                    layoutFourteen.error = if (serumMissing) " " else ""
                    groupFourteen.visibility = if (serumMissing) View.VISIBLE else View.GONE

                    val egfrMissing = editData.egfr == null && editData.egfrFlag != true
                    if (egfrMissing && errorY == 0f) {
                        errorY = layoutThree.y
                    }
                    layoutThree.error = if (egfrMissing) " " else ""
                    groupThree.visibility = if (egfrMissing) View.VISIBLE else View.GONE

                    val uricAcidMissing = editData.uricAcid == null && editData.uricAcidFlag != true
                    if (uricAcidMissing && errorY == 0f) {
                        errorY = layoutFifteen.y
                    }
                    layoutFifteen.error = if (uricAcidMissing) " " else ""
                    groupFifteen.visibility = if (uricAcidMissing) View.VISIBLE else View.GONE

                    // Posts the first missing field's y, or 0f when every field passed, wrapped in
                    // a Box on the shared view model's updateEvent.
                    sharedViewModel.updateEvent.value = Box(errorY)
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        setInputListeners()
    }

    /**
     * Sets the inputs' focus listeners and the check boxes' listeners: in initViews, and again on
     * resume, since onPause removes them. The check listeners are cleared first so none is added twice.
     */
    private fun setInputListeners() {
        binding.apply {
            // Assigning onFocusChangeListener replaces any earlier listener, so repeating this on
            // resume does not add duplicates.
            listOf(inputFifteen, inputEleven, inputFourteen, inputSixteen, inputTwo, inputOne, inputNine, inputEight, inputTen,
                inputSix, inputFive, inputSeventeen, inputThirteen, inputTwelve, inputThree, inputSeven, inputFour)
                .forEach { it.onFocusChangeListener = this@HealthCheckEditDataSubFragment }
            listOf(checkBoxFour, checkBoxThree, checkBoxTwo, checkBoxFive, checkBoxOne, checkBoxSix).forEach { it.clearOnCheckedStateChangedListeners() }
            // Each check box gets its own listener object, constructed with this fragment.
            checkBoxFour.addOnCheckedStateChangedListener(RedBloodCellCheckListener(this@HealthCheckEditDataSubFragment))
            checkBoxThree.addOnCheckedStateChangedListener(HemoglobinCheckListener(this@HealthCheckEditDataSubFragment))
            checkBoxTwo.addOnCheckedStateChangedListener(HematocritCheckListener(this@HealthCheckEditDataSubFragment))
            checkBoxFive.addOnCheckedStateChangedListener(SerumCreatinineCheckListener(this@HealthCheckEditDataSubFragment))
            checkBoxOne.addOnCheckedStateChangedListener(EgfrCheckListener(this@HealthCheckEditDataSubFragment))
            checkBoxSix.addOnCheckedStateChangedListener(UricAcidCheckListener(this@HealthCheckEditDataSubFragment))
        }
    }

    /**
     * Undoes setInputListeners while the fragment is paused, and onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        binding.apply {
            inputFifteen.onFocusChangeListener = null
            inputEleven.onFocusChangeListener = null
            inputFourteen.onFocusChangeListener = null
            inputSixteen.onFocusChangeListener = null
            inputTwo.onFocusChangeListener = null
            inputOne.onFocusChangeListener = null
            inputNine.onFocusChangeListener = null
            inputEight.onFocusChangeListener = null
            inputTen.onFocusChangeListener = null
            inputSix.onFocusChangeListener = null
            inputFive.onFocusChangeListener = null
            inputSeventeen.onFocusChangeListener = null
            inputThirteen.onFocusChangeListener = null
            inputTwelve.onFocusChangeListener = null
            inputThree.onFocusChangeListener = null
            inputSeven.onFocusChangeListener = null
            inputFour.onFocusChangeListener = null
            checkBoxFour.clearOnCheckedStateChangedListeners()
            checkBoxThree.clearOnCheckedStateChangedListeners()
            checkBoxTwo.clearOnCheckedStateChangedListeners()
            checkBoxFive.clearOnCheckedStateChangedListeners()
            checkBoxOne.clearOnCheckedStateChangedListeners()
            checkBoxSix.clearOnCheckedStateChangedListeners()
        }
        // Closes any open picker and clears activeDialog, so no dialog stays tracked across the
        // pause.
        dismissDialog()
    }

    /**
     * Passes every emission of the shared state to a HealthCheckCollector built with this
     * fragment.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        // collect suspends for as long as the state keeps emitting, so it runs in a child
        // coroutine launched in the given scope, and collectData returns right away.
        scope.launch {
            sharedViewModel.selectedModelState.collect(HealthCheckCollector(this@HealthCheckEditDataSubFragment))
        }
    }

    /**
     * Applies a check box flag to one of six fields. The field's layout and input are enabled only
     * when it is not flagged, the hint is dimmed while it is flagged, the error and group are
     * cleared, and the shared state receives the flag with the value reset to null.
     */
    fun setInputEnabled(
        fieldName: String,
        isFlagged: Boolean,
    ) {
        // Without loaded data nothing changes, not even the views.
        val data = sharedViewModel.selectedModelState.value.healthCheckEditData ?: return
        // Field names other than these six are ignored.
        when (fieldName) {
            "serum_creatinine" -> {
                binding.apply {
                    // Each case pairs a layout with its input, here layoutFourteen with
                    // inputThree; setupObservers validates against the same layouts.
                    layoutFourteen.isEnabled = !isFlagged
                    layoutFourteen.error = ""
                    inputThree.isEnabled = !isFlagged
                    inputThree.setHintTextColor(
                        if (isFlagged) {
                            ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.gray_3)
                        },
                    )
                    // Hidden whether or not the field is flagged, so a field that was just toggled
                    // no longer shows as missing until the next save.
                    groupFourteen.visibility = View.GONE
                }
                // The value is nulled in both directions, so unticking leaves the field empty
                // until a new value is picked.
                sharedViewModel.selectModel(data.copy(serumCreatinine = null, serumCreatinineFlag = isFlagged))
            }
            "egfr" -> {
                binding.apply {
                    layoutThree.isEnabled = !isFlagged
                    layoutThree.error = ""
                    inputSeven.isEnabled = !isFlagged
                    inputSeven.setHintTextColor(
                        if (isFlagged) {
                            ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.gray_3)
                        },
                    )
                    groupThree.visibility = View.GONE
                }
                sharedViewModel.selectModel(data.copy(egfr = null, egfrFlag = isFlagged))
            }
            "uric_acid" -> {
                binding.apply {
                    layoutFifteen.isEnabled = !isFlagged
                    layoutFifteen.error = ""
                    inputFour.isEnabled = !isFlagged
                    inputFour.setHintTextColor(
                        if (isFlagged) {
                            ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.gray_3)
                        },
                    )
                    groupFifteen.visibility = View.GONE
                }
                sharedViewModel.selectModel(data.copy(uricAcid = null, uricAcidFlag = isFlagged))
            }
            "red_blood_cell_count" -> {
                binding.apply {
                    layoutThirteen.isEnabled = !isFlagged
                    inputSeventeen.isEnabled = !isFlagged
                    inputSeventeen.setHintTextColor(
                        if (isFlagged) {
                            ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.gray_3)
                        },
                    )
                    layoutThirteen.error = ""
                    groupThirteen.visibility = View.GONE
                }
                // Same update as in the cases above; the arguments are in a different order, but
                // because they are named the order has no effect.
                sharedViewModel.selectModel(data.copy(redBloodCellCountFlag = isFlagged, redBloodCellCount = null))
            }
            "hemoglobin_content" -> {
                binding.apply {
                    layoutNine.isEnabled = !isFlagged
                    inputThirteen.isEnabled = !isFlagged
                    inputThirteen.setHintTextColor(
                        if (isFlagged) {
                            ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.gray_3)
                        },
                    )
                    layoutNine.error = ""
                    groupNine.visibility = View.GONE
                }
                sharedViewModel.selectModel(data.copy(hemoglobinContentFlag = isFlagged, hemoglobinContent = null))
            }
            "hematocrit" -> {
                binding.apply {
                    layoutEight.isEnabled = !isFlagged
                    inputTwelve.isEnabled = !isFlagged
                    inputTwelve.setHintTextColor(
                        if (isFlagged) {
                            ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.gray_3)
                        },
                    )
                    layoutEight.error = ""
                    groupEight.visibility = View.GONE
                }
                sharedViewModel.selectModel(data.copy(hematocritFlag = isFlagged, hematocrit = null))
            }
        }
    }

    /**
     * Builds the picker settings for one field: title and unit strings, a range, whether a tenths
     * wheel is shown, and a starting value that is either the stored value or a fixed default.
     * Returns null for names without a case, including serum creatinine and the urine fields,
     * which are configured inline.
     */
    fun buildParams(inputType: String): DataPickerModel? {
        // Read once at build time; if the edit data is null, every field falls back to its
        // default.
        val data = sharedViewModel.selectedModelState.value.healthCheckEditData
        // Integer fields convert their stored Int to Float for defaultValue. Red blood cell count
        // and neutral fat have a maxValue of 1999, which showDecimalDialog splits into thousands.
        return when (inputType) {
            "red_blood_cell_count" ->
                DataPickerModel(
                    title = getString(R.string.red_blood_cell_count),
                    unit = getString(R.string.red_blood_cell_count_dialog_unit),
                    hasDecimalPart = false,
                    minValue = 0,
                    maxValue = 1999,
                    defaultValue = data?.redBloodCellCount?.toFloat() ?: if (isMale) 499f else 438f,
                    dataType = inputType,
                )
            "hemoglobin_content" ->
                DataPickerModel(
                    title = getString(R.string.hemoglobin_content),
                    unit = getString(R.string.grams_per_decilitre_unit),
                    hasDecimalPart = true,
                    minValue = 0,
                    maxValue = 50,
                    defaultValue = data?.hemoglobinContent ?: if (isMale) 14.7f else 13.3f,
                    dataType = inputType,
                )
            "hematocrit" ->
                DataPickerModel(
                    title = getString(R.string.hematocrit_value),
                    unit = getString(R.string.percentage_symbol),
                    hasDecimalPart = true,
                    minValue = 0,
                    maxValue = 100,
                    defaultValue = data?.hematocrit ?: if (isMale) 45.8f else 39.2f,
                    dataType = inputType,
                )
            "egfr" ->
                DataPickerModel(
                    title = getString(R.string.egfr),
                    unit = getString(R.string.egfr_unit),
                    hasDecimalPart = true,
                    minValue = 0,
                    maxValue = 100,
                    defaultValue = data?.egfr ?: 72f,
                    dataType = inputType,
                )
            "uric_acid" ->
                DataPickerModel(
                    title = getString(R.string.uric_acid),
                    unit = getString(R.string.milligrams_per_deciliter_unit),
                    hasDecimalPart = true,
                    minValue = 0,
                    maxValue = 20,
                    defaultValue = data?.uricAcid ?: 4.6f,
                    dataType = inputType,
                )
            "hdl_cholesterol" ->
                DataPickerModel(
                    title = getString(R.string.hdl_cholesterol),
                    unit = getString(R.string.milligrams_per_deciliter_unit),
                    hasDecimalPart = false,
                    minValue = 10,
                    maxValue = 500,
                    defaultValue = data?.hdlCholesterol?.toFloat() ?: 80f,
                    dataType = inputType,
                )
            "ldl_cholesterol" ->
                DataPickerModel(
                    title = getString(R.string.ldl_cholesterol),
                    unit = getString(R.string.milligrams_per_deciliter_unit),
                    hasDecimalPart = false,
                    minValue = 1,
                    maxValue = 1000,
                    defaultValue = data?.ldlCholesterol?.toFloat() ?: 90f,
                    dataType = inputType,
                )
            "non_hdl_cholesterol" ->
                DataPickerModel(
                    title = getString(R.string.non_hdl_cholesterol),
                    unit = getString(R.string.milligrams_per_deciliter_unit),
                    hasDecimalPart = false,
                    minValue = 1,
                    maxValue = 300,
                    defaultValue = data?.nonHdlCholesterol?.toFloat() ?: 120f,
                    dataType = inputType,
                )
            "neutral_fat" ->
                DataPickerModel(
                    title = getString(R.string.neutral_fat),
                    unit = getString(R.string.milligrams_per_deciliter_unit),
                    hasDecimalPart = false,
                    minValue = 1,
                    maxValue = 1999,
                    defaultValue = data?.neutralFat?.toFloat() ?: 90f,
                    dataType = inputType,
                )
            "ast" ->
                DataPickerModel(
                    title = getString(R.string.ast),
                    unit = getString(R.string.liver_function_test_unit),
                    hasDecimalPart = false,
                    minValue = 0,
                    maxValue = 1000,
                    defaultValue = data?.ast?.toFloat() ?: 24f,
                    dataType = inputType,
                )
            "alt" ->
                DataPickerModel(
                    title = getString(R.string.alt),
                    unit = getString(R.string.liver_function_test_unit),
                    hasDecimalPart = false,
                    minValue = 0,
                    maxValue = 1000,
                    defaultValue = data?.alt?.toFloat() ?: 24f,
                    dataType = inputType,
                )
            "gamma_gtp" ->
                DataPickerModel(
                    title = getString(R.string.gamma_gtp),
                    unit = getString(R.string.liver_function_test_unit),
                    hasDecimalPart = false,
                    minValue = 0,
                    maxValue = 1000,
                    defaultValue = data?.gammaGtp?.toFloat() ?: 40f,
                    dataType = inputType,
                )
            "fasting_blood_sugar" ->
                DataPickerModel(
                    title = getString(R.string.fasting_blood_sugar),
                    unit = getString(R.string.milligrams_per_deciliter_unit),
                    hasDecimalPart = false,
                    minValue = 20,
                    maxValue = 600,
                    defaultValue = data?.fastingBloodSugar?.toFloat() ?: 79f,
                    dataType = inputType,
                )
            "hba1c" ->
                DataPickerModel(
                    title = getString(R.string.hba1c),
                    unit = getString(R.string.percentage_symbol),
                    hasDecimalPart = true,
                    minValue = 3,
                    maxValue = 20,
                    defaultValue = data?.hba1c ?: 4.4f,
                    dataType = inputType,
                )
            else -> null
        }
    }

    /**
     * DEFAULT_INDEX is a compile-time constant of 0 that can be read without an instance.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
