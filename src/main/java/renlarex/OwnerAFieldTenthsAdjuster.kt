/*
 * Clears focus from the first input, then stores the whole-plus-tenths pick as egfr through the
 * parent view model.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class OwnerAFieldTenthsAdjuster(
    private val owner: OptionalInspectionFragment,
    private val settings: HealthCheckEditData?,
) : (Int, Int) -> Unit {
    override fun invoke(whole: Int, tenths: Int) {
        owner.binding.firstInput.clearFocus()
        // Whole 60 and tenths 3 give 60.3; with null settings, selectModel is skipped.
        settings?.let { owner.parentViewModel.selectModel(it.copy(egfr = whole + (tenths / 10f))) }
    }
}
