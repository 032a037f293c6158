/*
 * Checkbox listener that passes the box's current isChecked value to the fragment's
 * setInputEnabled under the "uric_acid" key, ignoring the state argument.
 */
package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class UricAcidCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(view: MaterialCheckBox, state: Int) {
        view.run {
            fragment.setInputEnabled("uric_acid", isChecked)
        }
    }
}
