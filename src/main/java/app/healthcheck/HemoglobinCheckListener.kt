/*
 * Checkbox listener that passes the box's current isChecked value to the fragment's
 * setInputEnabled under the "hemoglobin_content" key, ignoring the state argument.
 */
package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class HemoglobinCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(view: MaterialCheckBox, state: Int) {
        view.run {
            fragment.setInputEnabled("hemoglobin_content", isChecked)
        }
    }
}
