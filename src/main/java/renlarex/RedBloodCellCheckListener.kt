/*
 * Passes each red blood cell checkbox change to the anemia fragment under the label
 * "red_blood_cell_count", reading isChecked rather than the state argument.
 */
package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

/** Listens clicks on red blood cell include checkbox. */
internal class RedBloodCellCheckListener(
    private val fragment: AnemiaTestInputFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkbox: MaterialCheckBox, state: Int) {
        fragment.updateInputState(
            label = "red_blood_cell_count",
            checked = checkbox.isChecked,
        )
    }
}
