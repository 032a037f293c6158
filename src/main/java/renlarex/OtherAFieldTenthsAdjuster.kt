/*
 * Clears focus from the hematocrit input, then combines the whole and tenths picks into
 * hematocrit.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class OtherAFieldTenthsAdjuster(
    private val owner: AnemiaTestInputFragment,
    private val settings: HealthCheckEditData?,
) : (Int, Int) -> Unit {
    override fun invoke(whole: Int, tenths: Int) {
        owner.binding.hematocritInput.clearFocus()
        // Whole 41 and tenths 5 give 41.5; with null settings, selectModel is never called.
        settings?.let { owner.getInputViewModel().selectModel(settings.copy(hematocrit = whole + (tenths / 10f))) }
    }
}
