package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

/** Listens clicks on uric acid include checkbox. */
internal class UricAcidCheckListener(
    private val fragment: OptionalInspectionFragment,
) : MaterialCheckBox.b_2 {
    /**
     * Sends the checkbox's current checked state, so the uric acid field is included only while
     * checked.
     */
    override fun a(checkbox: MaterialCheckBox) {
        fragment.applyFieldState(
            fieldName = "uric_acid",
            include = checkbox.isChecked,
        )
    }
}
