/*
 * Clears focus from the HbA1c input, then stores the whole-plus-tenths pick as hba1c through the
 * parent view model.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class OwnerXFieldTenthsAdjuster(
    private val owner: BloodSugarTestFragment,
    private val settings: HealthCheckEditData?,
) : (Int, Int) -> Unit {
    override fun invoke(whole: Int, tenths: Int) {
        owner.binding.inputHealthCheckHba1c.clearFocus()
        // Whole 5 and tenths 6 give 5.6; focus still clears when settings is null.
        settings?.let { owner.parentViewModel.selectModel(it.copy(hba1c = whole + (tenths / 10f))) }
    }
}
