/*
 * Passes each hemoglobin checkbox change to the anemia fragment under the label
 * "hemoglobin_content", reading isChecked rather than the state argument.
 */
package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

/** Listens clicks on hemoglobin content include checkbox. */
internal class HemoglobinCheckListener(
    private val fragment: AnemiaTestInputFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkbox: MaterialCheckBox, state: Int) {
        fragment.updateInputState(
            label = "hemoglobin_content",
            checked = checkbox.isChecked,
        )
    }
}
