/*
 * Maps the selected index p1 through SignLevels.signLevels into urineSugar and passes that copy of
 * editData to the shared view model; p2 is ignored.
 */
package app.healthcheck

import app.media.SignLevels
import app.viewdata.HealthCheckEditData

class SelectItemLambda(val editData : HealthCheckEditData?,
                       val fragment: HealthCheckEditDataSubFragment) : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        // With null editData, focus is kept and nothing is selected.
        editData?.let {
            fragment.binding.inputSix.clearFocus()
            val signTypes: String = SignLevels.signLevels[p1]
            // Only urineSugar differs in the copy passed on.
            fragment.sharedViewModel.selectModel(editData.copy(urineSugar = signTypes))
        }

    }
}
