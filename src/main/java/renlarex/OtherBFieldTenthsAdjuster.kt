/*
 * Clears focus from the hemoglobin input, then combines the whole and tenths picks into
 * hemoglobinContent.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class OtherBFieldTenthsAdjuster(
    private val owner: AnemiaTestInputFragment,
    private val settings: HealthCheckEditData?,
) : (Int, Int) -> Unit {
    override fun invoke(whole: Int, tenths: Int) {
        owner.binding.hemoglobinInput.clearFocus()
        // Whole 13 and tenths 2 give 13.2; with null settings, only the focus change happens.
        settings?.let { owner.getInputViewModel().selectModel(settings.copy(hemoglobinContent = whole + (tenths / 10f))) }
    }
}
