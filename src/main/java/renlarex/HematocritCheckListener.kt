package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

/** Listens clicks on hematocrit include checkbox. */
internal class HematocritCheckListener(
    private val fragment: AnemiaTestInputFragment,
) : MaterialCheckBox.b_2 {
    /**
     * Sends the checkbox's current checked state, so the hematocrit field is included only while
     * checked.
     */
    override fun a(checkbox: MaterialCheckBox) {
        fragment.updateInputState(
            fieldName = "hematocrit",
            include = checkbox.isChecked,
        )
    }
}
