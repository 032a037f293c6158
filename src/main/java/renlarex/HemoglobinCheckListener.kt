package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

/** Listens clicks on hemoglobin content include checkbox. */
internal class HemoglobinCheckListener(
    private val fragment: AnemiaTestInputFragment,
) : MaterialCheckBox.b_2 {
    /**
     * Sends the checkbox's current checked state, so the hemoglobin content field is included only
     * while checked.
     */
    override fun a(checkbox: MaterialCheckBox) {
        fragment.updateInputState(
            fieldName = "hemoglobin_content",
            include = checkbox.isChecked,
        )
    }
}
