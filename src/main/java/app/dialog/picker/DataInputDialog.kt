/*
 * Holds the text-input dialog's inflated form, its themed builder, the allowed numeric range and
 * the confirm callback. ValidatingClickListener reads the range and the callback when the confirm
 * button is pressed.
 */
package app.dialog.picker

import androidx.fragment.app.Fragment
import app.databinding.FormInputBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.valvilio.health.android.R

class DataInputDialog(fragment: Fragment) {
    val binding = FormInputBinding.inflate(fragment.layoutInflater)

    val dialogBuilder =
        MaterialAlertDialogBuilder(
            fragment.requireContext(),
            R.style.ThemeOverlay_MyApp_MaterialAlertDialog_NumberPicker_Large
        )

    init {
        dialogBuilder.setView(binding.root)
        // Runs once at construction, before any validation has shown an error.
        adapters.BindingAdapters.clearError(binding.inputLayoutData)
    }

    // 設定値
    var minValue = 0.0
    var maxValue = 1000.0

    // 確定ボタンクリック時コールバック
    var onConfirm: ((Double?) -> Unit)? = null
}
