/*
 * Turns a number picker's whole and hundredths selections into a serum creatinine value. It then
 * pushes an updated copy of the edit data to the shared view model.
 */
package app.healthcheck

import app.viewdata.HealthCheckEditData

class NumberPickerListener(
    private val healthCheck: HealthCheckEditData?,
    private val fragment: HealthCheckEditDataSubFragment
) :
    (Int, Int) -> Unit {
    override fun invoke(wholeUnit: Int, decimalUnit: Int) {
        // Focus is cleared even when the edit data is null.
        fragment.binding.inputThree.clearFocus()
        healthCheck?.let {
            // decimalUnit counts hundredths: whole 1 and decimal 25 give 25 / 100.0f + 1 = 1.25.
            fragment.sharedViewModel.selectModel(
                it.copy(serumCreatinine = decimalUnit / 100.0f + wholeUnit)
            )
        }
    }
}
