package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class HematocritCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.b_2 {
    /**
     * Sends the hematocrit key with whatever the box's checked state is.
     */
    override fun a(view: MaterialCheckBox) {
        view.run {
            fragment.setInputEnabled("hematocrit", isChecked)
        }
    }
}
