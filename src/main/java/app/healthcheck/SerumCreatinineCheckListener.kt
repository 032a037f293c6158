/*
 * Checkbox listener that passes the box's current isChecked value to the fragment's
 * setInputEnabled under the "serum_creatinine" key, ignoring the state argument.
 */
package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class SerumCreatinineCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(view: MaterialCheckBox, state: Int) {
        view.run {
            fragment.setInputEnabled("serum_creatinine", isChecked)
        }
    }
}
