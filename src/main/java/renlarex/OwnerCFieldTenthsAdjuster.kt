/*
 * Clears focus from the third input, then stores the whole-plus-tenths pick as uricAcid through
 * the parent view model.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class OwnerCFieldTenthsAdjuster(
    private val owner: OptionalInspectionFragment,
    private val settings: HealthCheckEditData?,
) : (Int, Int) -> Unit {
    override fun invoke(whole: Int, tenths: Int) {
        owner.binding.thirdInput.clearFocus()
        // Whole 5 and tenths 8 give 5.8; with null settings, selectModel is skipped.
        settings?.let { owner.parentViewModel.selectModel(it.copy(uricAcid = whole + (tenths / 10f))) }
    }
}
