/*
 * Handles a picker choice: clears focus on the urine sugar field, then, if form data exists, sends
 * a copy with the chosen sign level as urineSugar to the parent view model.
 */
package renlarex

import app.media.SignLevels
import app.viewdata.HealthCheckEditData

class ItemSelectedAction(
    private val fragment: UrinalysisInputFragment,
    private val formData: HealthCheckEditData?
) : (Int, Int) -> Unit {
    override fun invoke(index: Int, id: Int) {
        with(fragment) {
            binding.inputHealthCheckUrineSugar.clearFocus()
            formData?.run {
                val selectedLevel = SignLevels.signLevels[index]
                parentViewModel.selectModel(copy(urineSugar = selectedLevel))
            }
        }
    }

}
