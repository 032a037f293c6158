/*
 * Forwards every checked-state change of a MaterialCheckBox to
 * OptionalInspectionFragment.updateInputState as the "serum_creatinine" inspection.
 */
package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

internal class SerumCreatinineCheckListener(
    private val fragment: OptionalInspectionFragment
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkBox: MaterialCheckBox, state: Int) {
        // Only checkBox.isChecked is passed on; the state argument is not read.
        fragment.updateInputState(
            inspectionType = "serum_creatinine",
            isChecked = checkBox.isChecked
        )
    }
}
