/*
 * Checkbox listener that passes the box's current isChecked value to the fragment's
 * setInputEnabled under the "red_blood_cell_count" key, ignoring the state argument.
 */
package app.healthcheck

import com.google.android.material.checkbox.MaterialCheckBox

class RedBloodCellCheckListener(
    private val fragment: HealthCheckEditDataSubFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(view: MaterialCheckBox, state: Int) {
        view.run {
            fragment.setInputEnabled("red_blood_cell_count", isChecked)
        }
    }
}
