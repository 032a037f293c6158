package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class SerumCreatinineCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.b_2 {
    /**
     * Reads isChecked from the box and passes it with this key.
     */
    override fun a(view: MaterialCheckBox) {
        view.run {
            fragment.setInputEnabled("serum_creatinine", isChecked)
        }
    }
}
