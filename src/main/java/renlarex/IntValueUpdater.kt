/*
 * A callback taking two Ints clears focus on the fourth input, then passes a copy of item to the
 * view model's selectModel.
 */
package renlarex

import app.viewdata.HealthCheckEditData

class IntValueUpdater(
    private val owner: BloodLipidInputFragment,
    private val item: HealthCheckEditData?,
) : Function2<Int, Int, Unit> {

    override fun invoke(sp: Int, dbp: Int) {
        owner.binding.inputFourth.clearFocus()
        // A null item skips the update, though focus is still cleared first.
        item?.let {
            // Only the first value is stored, as nonHdlCholesterol.
            owner.viewModel.selectModel(it.copy(nonHdlCholesterol = sp))
        }
    }
}
