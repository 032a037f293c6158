/*
 * Runs one input step for three blood values: red blood cell count, hemoglobin and hematocrit.
 * Each value is either picked from a number dialog or marked as skipped with a checkbox. The text
 * fields take no typing: gaining focus opens the matching picker, and checkbox changes reach
 * updateInputState, which writes a modified copy of the record back through selectModel. Reads and
 * writes of entered data go to the view model scoped to the parent fragment, and collectData
 * redraws fields, checkboxes and errors from each emission of its selectedModelState. The return
 * and proceed buttons move the parent's selected index by one, and proceed only moves when every
 * value is present or skipped.
 */
package renlarex

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.AnemiaTestInputBinding
import app.dialog.BaseFragment2
import jp.co.valvilio.health.android.BR
import app.dialog.picker.DataPickerDialog
import app.dialog.picker.NumberPickerDialog
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnemiaTestInputFragment : BaseFragment2<HealthCheckEnterDataViewModel, AnemiaTestInputBinding>(),
  View.OnFocusChangeListener, ViewBindListener {

  /**
   * Set once in initViews from the arguments, and only used to choose each picker's starting value
   * when no value is stored yet.
   */
  private var isMale = false
  /**
   * Holds the picker opened by the latest focus event so onDestroyView can dismiss it. Each new
   * picker replaces the reference without dismissing the previous one.
   */
  private var dialog: AlertDialog? = null

  override fun getLayoutId(): Int = R.layout.fragment_health_check_input_anemia_test

  // Nothing to bind per item on this screen.
  override fun bind(
    view: View,
    item: Any?,
  ) {
  }

  override fun getViewModel(): HealthCheckEnterDataViewModel {
    return viewModel
  }

  /**
   * Fragment-scoped instance, bound to the layout in setupObservers and returned by getViewModel.
   * Entered data does not pass through it.
   */
  @get:JvmName("viewModelInstance") private val viewModel: HealthCheckEnterDataViewModel by viewModels()

  /**
   * Scoped to the parent fragment, so it outlives this fragment's view. Every read and write of
   * entered values and of the selected step index uses this instance.
   */
  private val parentViewModel: HealthCheckEnterDataViewModel by viewModels({ requireParentFragment() })

  override fun setupObservers() {
    binding.setVariable(BR.viewModel, viewModel)
  }

  override fun initViews() {
    setClickListeners(
      binding.redBloodCellInput,
      binding.redBloodCellCheckBox,
      binding.hemoglobinInput,
      binding.hemoglobinCheckBox,
      binding.hematocritInput,
      binding.hematocritCheckBox,
      binding.returnButton,
      binding.proceedButton,
    )

    // Without a key listener the fields accept no keyboard input, so a value can only arrive
    // through the pickers opened in onFocusChange.
    binding.redBloodCellInput.keyListener = null
    binding.hemoglobinInput.keyListener = null
    binding.hematocritInput.keyListener = null

    binding.redBloodCellInput.onFocusChangeListener = this
    binding.hemoglobinInput.onFocusChangeListener = this
    binding.hematocritInput.onFocusChangeListener = this

    binding.redBloodCellCheckBox.addOnCheckedStateChangedListener(RedBloodCellCheckListener(this))
    binding.hemoglobinCheckBox.addOnCheckedStateChangedListener(HemoglobinCheckListener(this))
    binding.hematocritCheckBox.addOnCheckedStateChangedListener(HematocritCheckListener(this))

    // A missing argument or any string other than "male" leaves isMale false, which selects the
    // lower default values.
    isMale = arguments?.getString("KEY_SEX_TYPE") == "male"
  }

  /**
   * Runs on every emission of the shared state. A null healthCheckEnterData leaves the screen
   * untouched.
   */
  override suspend fun collectData(scope: CoroutineScope) {
    scope.launch {
      getInputViewModel().selectedModelState.collect {
        val data = it.healthCheckEnterData
        if (data != null) {
          // The comparison with true treats a null flag as not skipped, so an unset flag leaves
          // the checkbox unchecked.
          val isRedBloodCellCountSkipped = data.redBloodCellCountFlag == true
          binding.redBloodCellCheckBox.isChecked = isRedBloodCellCountSkipped
          // An existing error is cleared only when a value is shown. A skipped or absent value
          // keeps any error set by onSafeClick.
          if (data.redBloodCellCount != null && !isRedBloodCellCountSkipped) {
            binding.redBloodCellLayout.error = ""
            binding.redBloodCellErrorGroup.visibility = View.GONE
            binding.redBloodCellInput.setText(getString(R.string.red_blood_cell_count_format, data.redBloodCellCount))
          } else {
            binding.redBloodCellInput.setText("")
          }

          val isHemoglobinSkipped = data.hemoglobinContentFlag == true
          binding.hemoglobinCheckBox.isChecked = isHemoglobinSkipped
          if (data.hemoglobinContent != null && !isHemoglobinSkipped) {
            binding.hemoglobinLayout.error = ""
            binding.hemoglobinErrorGroup.visibility = View.GONE
            binding.hemoglobinInput.setText(getString(R.string.grams_per_decilitre_float_format, data.hemoglobinContent))
          } else {
            binding.hemoglobinInput.setText("")
          }

          val isHematocritValueSkipped = data.hematocritFlag == true
          binding.hematocritCheckBox.isChecked = isHematocritValueSkipped
          if (data.hematocrit != null && !isHematocritValueSkipped) {
            binding.hematocritLayout.error = ""
            binding.hematocritErrorGroup.visibility = View.GONE
            binding.hematocritInput.setText(getString(R.string.percentage_format, data.hematocrit))
          } else {
            binding.hematocritInput.setText("")
          }
        }
      }
    }
  }

  internal fun getInputViewModel(): HealthCheckEnterDataViewModel = parentViewModel

  /**
   * Applies a checkbox toggle: label picks the field, and any other label, or a null record,
   * changes nothing. A checked box disables the field, greys its hint and clears its error before
   * the copied record is sent back through selectModel.
   */
  fun updateInputState(
    label: String,
    checked: Boolean,
  ) {
    getInputViewModel().selectedModelState.value.healthCheckEnterData?.let { value ->
      when (label) {
        "hemoglobin_content" -> {
          binding.hemoglobinLayout.isEnabled = !checked
          binding.hemoglobinInput.isEnabled = !checked
          binding.hemoglobinInput.setHintTextColor(
            if (checked) {
              ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
            } else {
              ContextCompat.getColor(requireContext(), R.color.gray_3)
            },
          )

          binding.hemoglobinLayout.error = ""
          binding.hemoglobinErrorGroup.visibility = View.GONE

          // The stored value survives only if the flag already equals checked. For example, flag
          // false with value 14.2 and checked true gives flag true and value null. A null flag
          // also clears the value, because null never equals checked.
          getInputViewModel().selectModel(
            value.copy(
              hemoglobinContentFlag = checked,
              hemoglobinContent = if (value.hemoglobinContentFlag == checked) value.hemoglobinContent else null,
            ),
          )
        }
        "hematocrit" -> {
          binding.hematocritLayout.isEnabled = !checked
          binding.hematocritInput.isEnabled = !checked
          binding.hematocritInput.setHintTextColor(
            if (checked) {
              ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
            } else {
              ContextCompat.getColor(requireContext(), R.color.gray_3)
            },
          )

          binding.hematocritLayout.error = ""
          binding.hematocritErrorGroup.visibility = View.GONE

          getInputViewModel().selectModel(
            value.copy(
              hematocritFlag = checked,
              hematocrit = if (value.hematocritFlag == checked) value.hematocrit else null,
            ),
          )
        }
        "red_blood_cell_count" -> {
          binding.redBloodCellLayout.isEnabled = !checked
          binding.redBloodCellInput.isEnabled = !checked
          binding.redBloodCellInput.setHintTextColor(
            if (checked) {
              ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
            } else {
              ContextCompat.getColor(requireContext(), R.color.gray_3)
            },
          )

          binding.redBloodCellLayout.error = ""
          binding.redBloodCellErrorGroup.visibility = View.GONE

          getInputViewModel().selectModel(
            value.copy(
              redBloodCellCountFlag = checked,
              redBloodCellCount = if (value.redBloodCellCountFlag == checked) value.redBloodCellCount else null,
            ),
          )
        }
      }
    }
  }

  /**
   * Listeners are detached so no focus or check callback reaches this fragment once its view is
   * torn down. The open picker is dismissed so it does not outlive the view.
   */
  override fun onDestroyView() {
    binding.redBloodCellInput.onFocusChangeListener = null
    binding.hemoglobinInput.onFocusChangeListener = null
    binding.hematocritInput.onFocusChangeListener = null
    binding.redBloodCellCheckBox.clearOnCheckedStateChangedListeners()
    binding.hemoglobinCheckBox.clearOnCheckedStateChangedListeners()
    binding.hematocritCheckBox.clearOnCheckedStateChangedListeners()
    super.onDestroyView()
    dialog?.dismiss()
    dialog = null
  }

  /**
   * Only focus gained opens a dialog; losing focus does nothing. The picker starts at the stored
   * value, or at a sex-based default when none is stored.
   */
  override fun onFocusChange(
    view: View?,
    isFocused: Boolean,
  ) {
    when (view?.id) {
      R.id.input_health_check_hematocrit_value -> {
        if (isFocused) {
          // 数値入力ダイアログ表示＆初期値設定
          val data = getInputViewModel().selectedModelState.value.healthCheckEnterData
          val hematocritValue = NumberPickerDialog(this).apply {
            disableCancel()
            setTitle(getString(R.string.hematocrit_value))
            setUnit(getString(R.string.percentage_symbol))
            setDecimalVisible(9, true)
            configureRange(min = 0, max = 100)
            // A stored hematocrit wins. Otherwise the picker opens at 45.8 when isMale is true and
            // at 39.2 when it is false.
            setValue(data?.hematocrit ?: if (isMale) 45.8f else 39.2f)
            setPositiveButton(getString(R.string.setup), OtherAFieldTenthsAdjuster(this@AnemiaTestInputFragment, data))
            setNegativeButton(getString(R.string.cancel), OtherAFieldFocusClearer(this@AnemiaTestInputFragment))
          }
          dialog = hematocritValue.show()
        }
      }
      R.id.input_health_check_hemoglobin_content -> {
        if (isFocused) {
          // 数値入力ダイアログ表示＆初期値設定
          val data = getInputViewModel().selectedModelState.value.healthCheckEnterData
          val hemoglobinContent = NumberPickerDialog(this).apply {
            disableCancel()
            setTitle(getString(R.string.hemoglobin_content))
            setUnit(getString(R.string.grams_per_decilitre_unit))
            setDecimalVisible(9, true)
            configureRange(min = 0, max = 50)
            // The range here is 0 to 50, and the default is 14.7 when isMale is true and 13.3 when
            // it is false.
            setValue(data?.hemoglobinContent ?: if (isMale) 14.7f else 13.3f)
            setPositiveButton(getString(R.string.setup), OtherBFieldTenthsAdjuster(this@AnemiaTestInputFragment, data))
            setNegativeButton(getString(R.string.cancel), OtherBFieldFocusClearer(this@AnemiaTestInputFragment))
          }
          dialog = hemoglobinContent.show()
        }
      }
      R.id.input_health_check_red_blood_cell_count -> {
        if (isFocused) {
          // 数値入力ダイアログ表示＆初期値設定
          val data = getInputViewModel().selectedModelState.value.healthCheckEnterData
          val redBloodCellCount = DataPickerDialog(this).apply {
            dialogBuilder.setCancelable(false)
            dialogBuilder.setTitle(getString(R.string.red_blood_cell_count))
            setUnit(getString(R.string.red_blood_cell_count_dialog_unit))
            // decimalMax evaluates to 1999 - 1000 = 999, with integerMax 1 and an initial value of
            // 0.
            configureRange(integerMax = 1, value = 0, decimalMax = (1999 - 1 * 1000f).toInt(),
            )
            setValue(
              data?.redBloodCellCount?.toFloat() ?: if (isMale) {
                499f
              } else {
                438f
              },
            )
            setConfirmButton(getString(R.string.setup), OtherCFieldMillisAdjuster(this@AnemiaTestInputFragment, data))
            setPositiveButton(getString(R.string.cancel), OtherCFieldFocusClearer(this@AnemiaTestInputFragment))
          }
          // The dialog returned by show is kept in the dialog field, the same as for the other two
          // pickers.
          dialog = redBloodCellCount.dialogBuilder.show()
        }
      }
    }
  }

  override fun onSafeClick(view: View) {
    when (view.id) {
      R.id.button_return -> {
        // 前画面へ戻る
        val currentIndex = getInputViewModel().selectedIndexState.value.index
        // Moves the parent's step index back by one. The new value is not checked against any
        // lower limit here.
        getInputViewModel().setSelectedIndex(currentIndex - 1)
      }
      R.id.button_proceed_to_input_optional_inspection -> {
        // With no record, neither validation nor navigation happens.
        getInputViewModel().selectedModelState.value.healthCheckEnterData?.let { data ->
          val isRedBloodCellCountSkipped = data.redBloodCellCountFlag
          val redBloodCellCount = data.redBloodCellCount
          // The three checks run independently rather than stopping at the first failure, so every
          // missing, unskipped value shows its error at once.
          if (redBloodCellCount == null && isRedBloodCellCountSkipped != true) {
            binding.redBloodCellLayout.error = getString(R.string.health_check_input_red_blood_cell_count_error)
            binding.redBloodCellErrorGroup.visibility = View.VISIBLE
          }
          val isHemoglobinSkipped = data.hemoglobinContentFlag
          val hemoglobinContent = data.hemoglobinContent
          if (hemoglobinContent == null && isHemoglobinSkipped != true) {
            binding.hemoglobinLayout.error = getString(R.string.health_check_input_hemoglobin_content_error)
            binding.hemoglobinErrorGroup.visibility = View.VISIBLE
          }
          val isHematocritValueSkipped = data.hematocritFlag
          val hematocritValue = data.hematocrit
          if (hematocritValue == null && isHematocritValueSkipped != true) {
            binding.hematocritLayout.error = getString(R.string.health_check_input_hematocrit_value_error)
            binding.hematocritErrorGroup.visibility = View.VISIBLE
          }

          // Advances only when each value is present or its skip flag is true. For example, a
          // count of 450, a null hemoglobin with its flag true and a hematocrit of 40.1 passes,
          // while a null hematocrit with a null flag blocks the move.
          if ((redBloodCellCount != null || isRedBloodCellCountSkipped == true) &&
            (hemoglobinContent != null || isHemoglobinSkipped == true) &&
            (hematocritValue != null || isHematocritValueSkipped == true)
          ) {
            // 次画面へ
            val currentIndex = getInputViewModel().selectedIndexState.value.index
            getInputViewModel().setSelectedIndex(currentIndex + 1)
          }
        }
      }
    }
  }
}
