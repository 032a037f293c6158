/*
 * Collects blood lipid results (neutral fat, HDL, LDL and non-HDL cholesterol) through picker
 * dialogs and moves between the steps of a health check entry flow. The input fields accept no
 * typing; gaining focus opens a picker seeded from the parent-scoped view model's current entry
 * data, and the dialog callbacks get that snapshot along with this fragment. collectData watches
 * the same state, so each stored value refills its field and clears its error. onSafeClick checks
 * the entry, shows errors for missing values and moves the shared step index forward or back.
 */
package renlarex

import app.click.SafeClickListener
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.TextInputGroupBinding
import jp.co.valvilio.health.android.BR
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dialog.picker.DataPickerDialog
import app.dialog.picker.NumberPickerDialog
import app.dialog.BaseFragment2

/**
 * 血中脂質検査
 */
class BloodLipidInputFragment : BaseFragment2<HealthCheckEnterDataViewModel, TextInputGroupBinding>() , View.OnFocusChangeListener , ViewBindListener {

    /**
     * Scoped to this fragment. It is what getViewModel returns and what setupObservers binds to
     * the layout, while the entry data and step index are read from viewModel.
     */
    private val fragmentViewModel: HealthCheckEnterDataViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so every step fragment under that parent shares this
     * instance, and with it the entry state and step index. The JvmName keeps its JVM getter from
     * clashing with the getViewModel override.
     */
    @get:JvmName("viewModelInstance") val viewModel: HealthCheckEnterDataViewModel by viewModels({ requireParentFragment() })
    /**
     * Holds only the most recently shown picker, so onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    companion object{
        /**
         * Used only in the neutral-fat range, where DEFAULT_POSITION + 1 gives the first argument
         * as 1.
         */
        const val DEFAULT_POSITION = 0
    }
    override fun getViewModel(): HealthCheckEnterDataViewModel = fragmentViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_health_check_input_blood_lipid_test
    }

    /**
     * Each value the shared state emits refills the fields that now have data. Fields whose value
     * is null are left as they are, so this never empties a field or shows an error.
     */
    override suspend fun collectData(scope: CoroutineScope) {
        scope.launch {
            // Runs for as long as the given scope is alive, so it also catches values stored by
            // the dialog callbacks after the fragment starts.
            viewModel.selectedModelState.collect {

                /** 中性脂肪 */
                it.healthCheckEnterData?.neutralFat?.let { neutralFat ->
                    binding.layoutThird.isErrorEnabled = false
                    binding.groupThird.visibility = View.GONE
                    // Formats with the milligrams-per-deciliter string, e.g. a stored 120 fills
                    // the field through that format.
                    binding.inputThird.setText(getString(R.string.milligrams_per_deciliter_format,neutralFat))
                }

                /** HDLコレステロール */
                it.healthCheckEnterData?.hdlCholesterol?.let { hdlCholesterol ->
                    binding.layoutFirst.isErrorEnabled = false
                    binding.groupFirst.visibility = View.GONE
                    binding.inputFirst.setText(getString(R.string.milligrams_per_deciliter_format, hdlCholesterol))
                }
                /** LDLコレステロール */
                /** 非HDLコレステロール */
                it.healthCheckEnterData?.let { healthCheckEnterData ->
                    val ldlCholesterol = healthCheckEnterData.ldlCholesterol
                    val nonHdlCholesterol = healthCheckEnterData.nonHdlCholesterol
                    // LDL and non-HDL count as one requirement. If either is present, both error
                    // groups are hidden, even when only one field gets text below. This matches
                    // the check in onSafeClick.
                    if (nonHdlCholesterol != null || ldlCholesterol != null) {
                        binding.layoutSecond.isErrorEnabled = false
                        binding.groupSecond.visibility = View.GONE
                        binding.layoutFourth.isErrorEnabled = false
                        binding.groupFourth.visibility = View.GONE

                        ldlCholesterol?.let { value -> binding.inputSecond.setText(getString(R.string.milligrams_per_deciliter_format,value)) }
                        nonHdlCholesterol?.let { value -> binding.inputFourth.setText(getString(R.string.milligrams_per_deciliter_format,value)) }
                    }
                }
                // Makes the collector lambda end in Unit rather than in the value of the last let.
                Unit
            }
        }
    }

    override fun initViews() {
        // The input fields get click listeners too, so a tap on them also reaches onSafeClick,
        // which has no branch for them.
        setClickListeners(binding.inputThird, binding.inputFirst, binding.inputSecond, binding.inputFourth,
            binding.buttonSave, binding.buttonCancel
        )
        /** 中性脂肪 */
        binding.inputThird.keyListener = null
        /** HDLコレステロール */
        binding.inputFirst.keyListener = null
        /** LDLコレステロール */
        binding.inputSecond.keyListener = null
        /** 非HDLコレステロール */
        binding.inputFourth.keyListener = null

        // With key input disabled above, a change of focus is the only way a value is entered, so
        // each field shares this fragment as its focus listener.
        binding.inputThird.onFocusChangeListener = this
        binding.inputFirst.onFocusChangeListener = this
        binding.inputSecond.onFocusChangeListener = this
        binding.inputFourth.onFocusChangeListener = this
    }

    /**
     * タップ時フォーカス設定
     * 入力項目すべて該当
     * @param v view
     * @param hasFocus フォーカスの有無
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The branches act only when focus is gained. Losing focus, or any other id, does nothing.
        val viewId = v?.id
        when {
            viewId == R.id.input_health_check_neutral_fat -> {
                if (hasFocus) {
                    // The current entry is read once, when the dialog opens. That snapshot seeds
                    // the picker and is passed to the confirm callback.
                    val healthCheckInputPortaData = viewModel.selectedModelState.value.healthCheckEnterData
                            DataPickerDialog(this@BloodLipidInputFragment).apply {
                            /** 中性脂肪 */

                            dialogBuilder.setCancelable(false)
                            dialogBuilder.setTitle(getString(R.string.neutral_fat))

                            setUnit(getString(R.string.milligrams_per_deciliter_unit))
                            // With DEFAULT_POSITION at 0, the arguments work out to 1, 1 and (1999
                            // - 1000.0f).toInt() = 999.
                            configureRange(
                                DEFAULT_POSITION + 1,
                                1,
                                (1999 - 1 * 1000.0f).toInt()
                            )
                            // Starts at the stored neutral fat, or at 90 when the entry or the
                            // value is null.
                            val value = (healthCheckInputPortaData?.neutralFat ?: 90).toFloat()
                            setValue(value)
                            // Only this confirm callback stores the value. The button below,
                            // labelled cancel, only clears the focus.
                            setConfirmButton(getString(R.string.setup), UrineValueSelectedAction(this@BloodLipidInputFragment, healthCheckInputPortaData))
                            setPositiveButton(getString(R.string.cancel), UrineSugarFocusClearAction(this@BloodLipidInputFragment))

                        }.let {
                            // This picker is shown through its builder, so the builder's show()
                            // result is what onDestroyView later dismisses.
                            dialog = it.dialogBuilder.show()
                        }

                    }
                }
           /** HDLコレステロール */
            viewId == R.id.input_health_check_hdl_cholesterol -> {
                if (hasFocus) {

                    val healthCheckInputCholesterolData =
                        viewModel.selectedModelState.value.healthCheckEnterData

                        NumberPickerDialog(this@BloodLipidInputFragment).apply {

                            disableCancel()
                            setTitle(getString(R.string.hdl_cholesterol))

                            setUnit(getString(R.string.milligrams_per_deciliter_unit))
                            setDecimalVisible(
                                9, false
                            )
                            // HDL is picked between 10 and 500 and starts at 80 when nothing is
                            // stored.
                            configureRange(
                                min = 10,
                                max = 500
                            )

                            setValue((healthCheckInputCholesterolData?.hdlCholesterol ?: 80).toFloat())
                            // The setup button gets the snapshot taken when the dialog opened. The
                            // cancel button gets only the fragment.
                            setPositiveButton(getString(R.string.setup), FocusClearingIntLambda(this@BloodLipidInputFragment, healthCheckInputCholesterolData))
                            setNegativeButton(getString(R.string.cancel), ClearFirstFieldFocusLambda(this@BloodLipidInputFragment))

                        }.let {
                            dialog = it.show()
                        }

                }
            }
            /** LDLコレステロール */
            viewId == R.id.input_health_check_ldl_cholesterol -> {
                if (hasFocus) {

                    val healthCheckInputCholesterolData =
                        viewModel.selectedModelState.value.healthCheckEnterData

                        NumberPickerDialog(this@BloodLipidInputFragment).apply {

                            disableCancel()
                            setTitle(getString(R.string.ldl_cholesterol))

                            setUnit(getString(R.string.milligrams_per_deciliter_unit))
                            setDecimalVisible(
                                9, false
                            )
                            // LDL is picked between 1 and 1000 and starts at 90 when nothing is
                            // stored.
                            configureRange(
                                min = 1,
                                max = 1000
                            )

                            setValue((healthCheckInputCholesterolData?.ldlCholesterol ?: 90).toFloat())
                            setPositiveButton(getString(R.string.setup), PickerSetLambda(this@BloodLipidInputFragment, healthCheckInputCholesterolData))
                            setNegativeButton(getString(R.string.cancel), PickerFocusClearLambda(this@BloodLipidInputFragment))

                        }.let {
                            dialog = it.show()
                        }

                }
            }
            /** 非HDLコレステロール */
            viewId == R.id.input_health_check_non_hdl_cholesterol -> {
                if (hasFocus) {

                    val healthCheckInputCholesterolData =
                        viewModel.selectedModelState.value.healthCheckEnterData

                    NumberPickerDialog(this@BloodLipidInputFragment).apply {

                        disableCancel()
                        setTitle(getString(R.string.non_hdl_cholesterol))

                        setUnit(getString(R.string.milligrams_per_deciliter_unit))
                        setDecimalVisible(9, false)
                        // Non-HDL is picked between 1 and 300 and starts at 120 when nothing is
                        // stored.
                        configureRange(
                            min = 1,
                            max = 300
                        )

                        setValue((healthCheckInputCholesterolData?.nonHdlCholesterol ?: 120).toFloat())
                        setPositiveButton(getString(R.string.setup), IntValueUpdater(this@BloodLipidInputFragment, healthCheckInputCholesterolData))
                        setNegativeButton(getString(R.string.cancel), SugarFocusClearAction(this@BloodLipidInputFragment))

                    }.let {
                        dialog = it.show()
                    }

                }
            }
        }
    }

    /**
     * Focus listeners are detached while the binding is still in use, before super.onDestroyView
     * runs, so focus changes during teardown open no dialogs. Any picker left open is then
     * dismissed and released.
     */
    override fun onDestroyView() {
        binding.inputThird.onFocusChangeListener = null
        binding.inputFirst.onFocusChangeListener = null
        binding.inputSecond.onFocusChangeListener = null
        binding.inputFourth.onFocusChangeListener = null
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
    }

    override fun onSafeClick(view: View) {
        when (view.id) {
            R.id.button_proceed_to_input_liver_function_test -> {
                //次の画面に移るようにindexをインクリメントする。
                val currentHealthCheckViewModel = viewModel.selectedModelState.value.healthCheckEnterData
                // With no entry data, this button does nothing: it shows no errors and does not
                // advance.
                if (currentHealthCheckViewModel != null) {

                    /** 中性脂肪 */
                    if (currentHealthCheckViewModel.neutralFat == null) {
                        // Sets the error text and shows the matching group. collectData hides them
                        // again once a value arrives.
                        binding.layoutThird.error =
                            getString(R.string.health_check_input_neutral_fat_error)
                        binding.groupThird.visibility = View.VISIBLE
                    }
                    /** LDLコレステロール */
                    /** 非HDLコレステロール */
                    if(currentHealthCheckViewModel.ldlCholesterol == null && currentHealthCheckViewModel.nonHdlCholesterol == null){
                        binding.layoutSecond.error =
                            getString(R.string.health_check_input_ldl_cholesterol_error)
                        binding.groupSecond.visibility = View.VISIBLE
                        binding.layoutFourth.error =
                            getString(R.string.health_check_input_non_hdl_cholesterol_error)
                        binding.groupFourth.visibility = View.VISIBLE
                    }
                    /** HDLコレステロール */
                    if (currentHealthCheckViewModel.hdlCholesterol == null) {
                        binding.layoutFirst.error =
                            getString(R.string.health_check_input_hdl_cholesterol_error)
                        binding.groupFirst.visibility = View.VISIBLE
                    }

                    // Advances only when all three requirements hold. For example, neutralFat 120,
                    // HDL 50, LDL null and non-HDL 140 moves the index from n to n + 1. Missing
                    // HDL leaves the index unchanged, with only the errors shown.
                    if(currentHealthCheckViewModel.neutralFat != null
                        && currentHealthCheckViewModel.hdlCholesterol != null
                        && ( currentHealthCheckViewModel.ldlCholesterol != null
                               || currentHealthCheckViewModel.nonHdlCholesterol != null)){
                        viewModel.setSelectedIndex(viewModel.selectedIndexState.value.index+1)
                    }
                }
            }
            // Going back needs no valid data. It always passes the current index minus one.
            R.id.button_return -> {
                //前の画面に戻るようにindexをデクリメントする。
                viewModel.setSelectedIndex(viewModel.selectedIndexState.value.index-1)
            }
        }
    }
    /**
     * Binds the fragment-scoped model, not the parent-scoped one that holds the entry data.
     */
    override fun setupObservers() {
        binding.setVariable(BR.viewModel, fragmentViewModel)
    }
    /**
     * Hides the error and group of the third field pair, the one collectData fills with neutral
     * fat, using the same steps as collectData.
     */
    private fun clearLayoutLipid1(){
        binding.layoutThird.isErrorEnabled = false
        binding.groupThird.visibility = View.GONE
    }
    /**
     * Hides the error and group of the second field pair, which collectData fills with LDL.
     */
    private fun clearLayoutLipid2(){
        binding.layoutSecond.isErrorEnabled = false
        binding.groupSecond.visibility = View.GONE
    }
    /**
     * Hides the error and group of the fourth field pair, which collectData fills with non-HDL.
     */
    private fun clearLayoutLipid3(){
        binding.layoutFourth.isErrorEnabled = false
        binding.groupFourth.visibility = View.GONE
    }
    override fun bind(view: View, any: Any?) {
        // この画面では処理なし
    }
}
