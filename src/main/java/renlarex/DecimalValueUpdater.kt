/*
 * A callback taking two Ints clears focus on the owner's first input and stores a combined bmi
 * value on a copy of item.
 */
package renlarex

import app.viewdata.HealthCheckEditData

class DecimalValueUpdater(
    private val owner: HealthCheckBodyMeasurementFragment,
    private val item: HealthCheckEditData?,
) : Function2<Int, Int, Unit> {

    override fun invoke(weightFloat: Int, weightInt: Int) {
        owner.binding.firstInput.clearFocus()
        item?.let {
            // For example, 22 and 5 give 22 + 0.5 = 22.5; a null item leaves the model untouched,
            // though focus is still cleared.
            owner.parentViewModel.selectModel(it.copy(bmi = weightFloat + weightInt / 10F))
        }
    }
}
