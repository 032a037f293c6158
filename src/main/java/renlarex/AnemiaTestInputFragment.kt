package renlarex

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.click.ViewBindListener
import app.databinding.AnemiaTestInputBinding
import app.dialog.picker.DataPickerDialog
import app.dialog.picker.NumberPickerDialog
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Input page for the three anemia values (red blood cell count, hemoglobin, hematocrit). Each
 * value is either entered through a picker dialog or marked as skipped with its checkbox.
 */
class AnemiaTestInputFragment : BaseBindingFragment<AnemiaTestInputBinding, HealthCheckEnterDataViewModel>(),
  View.OnFocusChangeListener, ViewBindListener<Any?> {

  private var isMale = false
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

  private val viewModel: HealthCheckEnterDataViewModel by viewModels()

  /**
   * Scoped to the parent fragment, so the entered data and the page index are shared with the
   * parent and the other pages. The fragment-scoped viewModel is only handed to the layout.
   */
  private val parentViewModel: HealthCheckEnterDataViewModel by viewModels({ requireParentFragment() })

  override fun executeBindings() {
    binding.vm = viewModel
  }

  override fun initViews() {
    arrayOf(
      binding.inputHealthCheckRedBloodCellCount,
      binding.checkBoxRedBloodCellCount,
      binding.inputHealthCheckHemoglobinContent,
      binding.checkBoxHemoglobinContent,
      binding.inputHealthCheckHematocritValue,
      binding.checkBoxHematocritValue,
      binding.buttonReturn,
      binding.buttonProceedToInputOptionalInspection,
    ).setSafeClickListeners(this@AnemiaTestInputFragment)

    // With no key listener the keyboard cannot edit these fields. Values arrive only through the
    // picker dialogs opened in onFocusChange.
    binding.inputHealthCheckRedBloodCellCount.keyListener = null
    binding.inputHealthCheckHemoglobinContent.keyListener = null
    binding.inputHealthCheckHematocritValue.keyListener = null

    binding.inputHealthCheckRedBloodCellCount.onFocusChangeListener = this
    binding.inputHealthCheckHemoglobinContent.onFocusChangeListener = this
    binding.inputHealthCheckHematocritValue.onFocusChangeListener = this

    binding.checkBoxRedBloodCellCount.addOnCheckedStateChangedListener(RedBloodCellCheckListener(this))
    binding.checkBoxHemoglobinContent.addOnCheckedStateChangedListener(HemoglobinCheckListener(this))
    binding.checkBoxHematocritValue.addOnCheckedStateChangedListener(HematocritCheckListener(this))

    // Only the exact string "male" counts. A missing argument or any other value selects the
    // second set of picker defaults.
    isMale = arguments?.getString("KEY_SEX_TYPE") == "male"
  }

  override suspend fun collectUiState(scope: CoroutineScope) {
    scope.launch {
      getInputViewModel().selectedModelState.collect {
        val data = it.healthCheckEnterData
        if (data != null) {
          // A null flag counts as not skipped.
          val isRedBloodCellCountSkipped = data.redBloodCellChecked == true
          binding.checkBoxRedBloodCellCount.isChecked = isRedBloodCellCountSkipped
          // A stored value is shown only when the field is not skipped. A skipped or empty field
          // is cleared, and any error from a failed proceed stays visible until a value arrives or
          // the checkbox changes.
          if (data.redBloodCellCount != null && !isRedBloodCellCountSkipped) {
            binding.inputLayoutRedBloodCellCount.error = ""
            binding.groupRedBloodCellCountError.visibility = View.GONE
            binding.inputHealthCheckRedBloodCellCount.setTextKtx(
              getString(R.string.red_blood_cell_count_format),
              data.redBloodCellCount,
            )
          } else {
            binding.inputHealthCheckRedBloodCellCount.setText("")
          }

          val isHemoglobinSkipped = data.hemoglobinChecked == true
          binding.checkBoxHemoglobinContent.isChecked = isHemoglobinSkipped
          if (data.hemoglobinContent != null && !isHemoglobinSkipped) {
            binding.inputLayoutHemoglobinContent.error = ""
            binding.groupHemoglobinContentError.visibility = View.GONE
            binding.inputHealthCheckHemoglobinContent.setTextKtx(
              getString(R.string.grams_per_decilitre_float_format),
              data.hemoglobinContent,
            )
          } else {
            binding.inputHealthCheckHemoglobinContent.setText("")
          }

          val isHematocritValueSkipped = data.hematocritChecked == true
          binding.checkBoxHematocritValue.isChecked = isHematocritValueSkipped
          if (data.hematocritValue != null && !isHematocritValueSkipped) {
            binding.inputLayoutHematocritValue.error = ""
            binding.groupHematocritValueError.visibility = View.GONE
            binding.inputHealthCheckHematocritValue.setTextKtx(
              getString(R.string.percentage_format),
              data.hematocritValue,
            )
          } else {
            binding.inputHealthCheckHematocritValue.setText("")
          }
        }
      }
    }
  }

  private fun getInputViewModel(): HealthCheckEnterDataViewModel = parentViewModel

  fun updateInputState(
    label: String,
    checked: Boolean,
  ) {
    // If there is no enter data yet, the checkbox change is ignored entirely, including the enable
    // and hint updates.
    getInputViewModel().selectedModelState.value.healthCheckEnterData?.let { value ->
      when (label) {
        "hemoglobin_content" -> {
          binding.inputLayoutHemoglobinContent.isEnabled = !checked
          binding.inputHealthCheckHemoglobinContent.isEnabled = !checked
          binding.inputHealthCheckHemoglobinContent.setHintTextColor(
            if (checked) {
              ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
            } else {
              ContextCompat.getColor(requireContext(), R.color.gray_3)
            },
          )

          binding.inputLayoutHemoglobinContent.error = ""
          binding.groupHemoglobinContentError.visibility = View.GONE

          // Both checking and unchecking drop the stored value, so unchecking leaves the field
          // empty rather than restoring the earlier number.
          getInputViewModel().selectModel(
            value.copy(
              hemoglobinChecked = checked,
              hemoglobinContent = null,
            ),
          )
        }
        "hematocrit" -> {
          binding.inputLayoutHematocritValue.isEnabled = !checked
          binding.inputHealthCheckHematocritValue.isEnabled = !checked
          binding.inputHealthCheckHematocritValue.setHintTextColor(
            if (checked) {
              ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
            } else {
              ContextCompat.getColor(requireContext(), R.color.gray_3)
            },
          )

          binding.inputLayoutHematocritValue.error = ""
          binding.groupHematocritValueError.visibility = View.GONE

          getInputViewModel().selectModel(
            value.copy(
              hematocritChecked = checked,
              hematocritValue = null,
            ),
          )
        }
        "red_blood_cell_count" -> {
          binding.inputLayoutRedBloodCellCount.isEnabled = !checked
          binding.inputHealthCheckRedBloodCellCount.isEnabled = !checked
          binding.inputHealthCheckRedBloodCellCount.setHintTextColor(
            if (checked) {
              ContextCompat.getColor(requireContext(), R.color.gray_0_opacity_38)
            } else {
              ContextCompat.getColor(requireContext(), R.color.gray_3)
            },
          )

          binding.inputLayoutRedBloodCellCount.error = ""
          binding.groupRedBloodCellCountError.visibility = View.GONE

          getInputViewModel().selectModel(
            value.copy(
              redBloodCellChecked = checked,
              redBloodCellCount = null,
            ),
          )
        }
      }
    }
  }

  override fun onDestroyView() {
    binding.inputHealthCheckRedBloodCellCount.onFocusChangeListener = null
    binding.inputHealthCheckHemoglobinContent.onFocusChangeListener = null
    binding.inputHealthCheckHematocritValue.onFocusChangeListener = null
    // Listeners are detached while the binding is still reachable, before super.onDestroyView.
    binding.checkBoxRedBloodCellCount.clearOnCheckedStateChangedListeners()
    binding.checkBoxHemoglobinContent.clearOnCheckedStateChangedListeners()
    binding.checkBoxHematocritValue.clearOnCheckedStateChangedListeners()
    super.onDestroyView()
    // Dismissed here so an open picker does not outlive the view it writes into.
    dialog?.dismiss()
    dialog = null
  }

  override fun onFocusChange(
    view: View?,
    isFocused: Boolean,
  ) {
    // Dialogs open only when focus is gained. A field that keeps focus after its dialog closes
    // will not reopen the dialog on a second tap.
    when (view?.id) {
      R.id.input_health_check_hematocrit_value -> {
        if (isFocused) {
          // 数値入力ダイアログ表示＆初期値設定
          val data = getInputViewModel().selectedModelState.value.healthCheckEnterData
          val hematocritValue = NumberPickerDialog(this).apply {
            // Back or an outside tap cannot dismiss the dialog. It closes only through the two
            // buttons, whose handlers receive this fragment.
            disableCancel()
            setTitle(getString(R.string.hematocrit_value))
            setUnit(getString(R.string.percentage_symbol))
            setDecimalVisible(9, true)
            configureRange(
              startInt = 0,
              endInt = 100,
            )
            // With no stored value, the picker starts at 45.8 when isMale is true and at 39.2
            // otherwise.
            setValue(data?.hematocritValue ?: if (isMale) 45.8f else 39.2f)
            setPositiveButton(getString(R.string.setup), OtherAFieldTenthsAdjuster(this@AnemiaTestInputFragment, data))
            setNegativeButton(getString(R.string.cancel), OtherAFieldFocusClearer(this@AnemiaTestInputFragment))
          }
          // Kept so onDestroyView can dismiss it.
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
            configureRange(
              startInt = 0,
              endInt = 50,
            )
            // With no stored value, the picker starts at 14.7 when isMale is true and at 13.3
            // otherwise.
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
            // endSum works out to (1999 - 1000f).toInt() = 999.
            configureRange(
              digit = 1,
              defaultValue = 0,
              endSum = (1999 - 1 * 1000f).toInt(),
            )
            setValue(
              data?.redBloodCellCount?.toFloat() ?: if (isMale) {
                499f
              } else {
                438f
              },
            )
            setPositiveButton(getString(R.string.setup), OtherCFieldMillisAdjuster(this@AnemiaTestInputFragment, data))
            setNegativeButton(getString(R.string.cancel), OtherCFieldFocusClearer(this@AnemiaTestInputFragment))
          }
          // This picker is shown through its builder, and the resulting dialog is kept for
          // dismissal.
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
        // Steps back one page by lowering the shared index. No bound is checked here.
        getInputViewModel().setSelectedIndex(currentIndex - 1)
      }
      R.id.button_proceed_to_input_optional_inspection -> {
        getInputViewModel().selectedModelState.value.healthCheckEnterData?.let { data ->
          val isRedBloodCellCountSkipped = data.redBloodCellChecked
          val redBloodCellCount = data.redBloodCellCount
          // All three checks run without stopping early, so every missing, unskipped field shows
          // its error at once.
          if (redBloodCellCount == null && isRedBloodCellCountSkipped != true) {
            binding.inputLayoutRedBloodCellCount.error = getString(R.string.health_check_input_red_blood_cell_count_error)
            binding.groupRedBloodCellCountError.visibility = View.VISIBLE
          }
          val isHemoglobinSkipped = data.hemoglobinChecked
          val hemoglobinContent = data.hemoglobinContent
          if (hemoglobinContent == null && isHemoglobinSkipped != true) {
            binding.inputLayoutHemoglobinContent.error = getString(R.string.health_check_input_hemoglobin_content_error)
            binding.groupHemoglobinContentError.visibility = View.VISIBLE
          }
          val isHematocritValueSkipped = data.hematocritChecked
          val hematocritValue = data.hematocritValue
          if (hematocritValue == null && isHematocritValueSkipped != true) {
            binding.inputLayoutHematocritValue.error = getString(R.string.health_check_input_hematocrit_value_error)
            binding.groupHematocritValueError.visibility = View.VISIBLE
          }

          // Advances only when each field either has a value or is explicitly skipped (flag
          // exactly true). Otherwise it stays on this page with the errors set above.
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
