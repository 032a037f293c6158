/*
 * Forwards every checked-state change of a MaterialCheckBox to
 * OptionalInspectionFragment.updateInputState under the "egfr" inspection type.
 */
package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

internal class EgfrCheckListener(
    private val fragment: OptionalInspectionFragment
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkBox: MaterialCheckBox, state: Int) {
        // Only checkBox.isChecked is passed on; the state argument is not read.
        fragment.updateInputState(
            inspectionType = "egfr",
            isChecked = checkBox.isChecked
        )
    }
}
