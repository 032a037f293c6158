/*
 * Passes each hematocrit checkbox change to the anemia fragment under the label "hematocrit",
 * reading isChecked rather than the state argument.
 */
package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

/** Listens clicks on hematocrit include checkbox. */
internal class HematocritCheckListener(
    private val fragment: AnemiaTestInputFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkbox: MaterialCheckBox, state: Int) {
        fragment.updateInputState(
            label = "hematocrit",
            checked = checkbox.isChecked,
        )
    }
}
