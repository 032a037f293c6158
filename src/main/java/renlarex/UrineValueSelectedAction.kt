/*
 * Picker confirm callback: clears inputThird's focus, then stores digit * 1000 + decimal as
 * neutralFat on a copy of the item, e.g. 1 and 250 give 1250.
 */
package renlarex

import app.viewdata.HealthCheckEditData

class UrineValueSelectedAction(
    private val fragment: BloodLipidInputFragment,
    private val selectedItem: HealthCheckEditData?
) : (Int, Int) -> Unit {

    override fun invoke(digit: Int, decimal: Int) {
        fragment.binding.inputThird.clearFocus()
        selectedItem?.let {
            val value = (digit * 1000.0f + decimal).toInt()
            fragment.viewModel.selectModel(it.copy(neutralFat = value))
        }
    }
}
