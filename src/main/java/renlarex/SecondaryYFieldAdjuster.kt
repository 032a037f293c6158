/*
 * Clears focus from the second input, then stores the whole-plus-tenths pick as height through the
 * parent view model.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class SecondaryYFieldAdjuster(
    private val owner: HealthCheckBodyMeasurementFragment,
    private val settings: HealthCheckEditData?,
) : (Int, Int) -> Unit {
    override fun invoke(whole: Int, tenths: Int) {
        owner.binding.secondInput.clearFocus()
        // Whole 170 and tenths 4 give 170.4; with null settings, selectModel is skipped.
        settings?.let { owner.parentViewModel.selectModel(settings.copy(height = whole + (tenths / 10f))) }
    }
}
