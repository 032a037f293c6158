package renlarex

import com.google.android.material.checkbox.MaterialCheckBox

internal class SerumCreatinineCheckListener(
    private val fragment: OptionalInspectionFragment
) : MaterialCheckBox.b_2 {
    /**
     * showField follows the box's checked state each time, under the key serum_creatinine.
     */
    override fun a(checkBox: MaterialCheckBox) {
        fragment.applyFieldState(
            field = "serum_creatinine",
            showField = checkBox.isChecked
        )
    }
}
