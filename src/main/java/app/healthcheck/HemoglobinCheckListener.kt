package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class HemoglobinCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.b_2 {
    /**
     * Forwards this box's current checked state under the hemoglobin key.
     */
    override fun a(view: MaterialCheckBox) {
        view.run {
            fragment.setInputEnabled("hemoglobin_content", isChecked)
        }
    }
}
