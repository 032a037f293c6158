package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

/** Listens clicks on red blood cell include checkbox. */
internal class RedBloodCellCheckListener(
    private val fragment: AnemiaTestInputFragment,
) : MaterialCheckBox.b_2 {
    /**
     * Sends the checkbox's current checked state, so the red blood cell field is included only
     * while checked.
     */
    override fun a(checkbox: MaterialCheckBox) {
        fragment.updateInputState(
            fieldName = "red_blood_cell_count",
            include = checkbox.isChecked,
        )
    }
}
