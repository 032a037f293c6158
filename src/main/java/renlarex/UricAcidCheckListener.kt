/*
 * Passes each uric acid checkbox change to the optional inspection fragment as type "uric_acid",
 * reading isChecked rather than the state argument.
 */
package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

/** Listens clicks on uric acid include checkbox. */
internal class UricAcidCheckListener(
    private val fragment: OptionalInspectionFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkbox: MaterialCheckBox, state: Int) {
        fragment.updateInputState(
            inspectionType = "uric_acid",
            isChecked = checkbox.isChecked,
        )
    }
}
