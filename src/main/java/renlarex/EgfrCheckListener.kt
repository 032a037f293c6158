package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

internal class EgfrCheckListener(
    private val fragment: OptionalInspectionFragment
) : MaterialCheckBox.b_2 {
    /**
     * Same as the serum creatinine listener, but under the key egfr.
     */
    override fun a(checkBox: MaterialCheckBox) {
        fragment.applyFieldState(
            field = "egfr",
            showField = checkBox.isChecked
        )
    }
}
