/*
 * Clears focus from the second input, then stores the whole-plus-hundredths pick as
 * serumCreatinine, keeping two decimal places.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class OwnerBFieldHundredthsAdjuster(
    private val owner: OptionalInspectionFragment,
    private val settings: HealthCheckEditData?,
) : (Int, Int) -> Unit {
    override fun invoke(whole: Int, hundredths: Int) {
        owner.binding.secondInput.clearFocus()
        // Whole 1 and hundredths 7 give 1 + 7 / 100 = 1.07; with null settings, selectModel is
        // skipped.
        settings?.let { owner.parentViewModel.selectModel(it.copy(serumCreatinine = whole + (hundredths / 100f))) }
    }
}
