package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class UricAcidCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.b_2 {
    /**
     * Passes the uric_acid key together with the box's current checked state.
     */
    override fun a(view: MaterialCheckBox) {
        view.run {
            fragment.setInputEnabled("uric_acid", isChecked)
        }
    }
}
