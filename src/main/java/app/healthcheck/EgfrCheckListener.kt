package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class EgfrCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.b_2 {
    /**
     * The egfr input setting follows this box's checked state when called.
     */
    override fun a(view: MaterialCheckBox) {
        view.run {
            fragment.setInputEnabled("egfr", isChecked)
        }
    }
}
