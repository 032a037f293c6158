/*
 * Checkbox listener that passes the box's current isChecked value to the fragment's
 * setInputEnabled under the "egfr" key.
 */
package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class EgfrCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(view: MaterialCheckBox, state: Int) {
        view.run {
            // The state argument is not used.
            fragment.setInputEnabled("egfr", isChecked)
        }
    }
}
