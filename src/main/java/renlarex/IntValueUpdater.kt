package renlarex

import app.viewdata.HealthCheckEditData

class IntValueUpdater(
    private val owner: BloodLipidInputFragment,
    private val item: HealthCheckEditData?,
) : Function2<Int, Int, Unit> {

    override fun invoke(sp: Int, dbp: Int) {
        // Focus is cleared even when item is null.
        owner.binding.z.clearFocus()
        item?.let {
            // Only the first value is stored, as ldl.
            owner.viewModel.update(it.copy(ldl = sp))
        }
    }
}
