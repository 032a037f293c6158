/*
 * Clears focus from the third input, then stores the whole-plus-tenths pick as waistCircumference
 * through the parent view model.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class SecondaryZFieldAdjuster(
    private val owner: HealthCheckBodyMeasurementFragment,
    private val settings: HealthCheckEditData?
) : (Int, Int) -> Unit {
    override fun invoke(whole: Int, tenths: Int) {
        owner.binding.thirdInput.clearFocus()
        // Whole 82 and tenths 5 give 82.5; with null settings, only the focus change happens.
        settings?.let {
            owner.parentViewModel.selectModel(it.copy(waistCircumference = whole + (tenths / 10f)))
        }
    }
}
