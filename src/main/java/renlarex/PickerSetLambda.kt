/*
 * Clears the input's focus, then stores the first picker value as LDL cholesterol on a copy of the
 * given edit data, if there is any.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class PickerSetLambda(
    private val fragment: BloodLipidInputFragment,
    private val value: HealthCheckEditData?
) : (Int, Int) -> Unit {

    override fun invoke(
        pickerValue: Int,
        secondPickerValue: Int
    ) {
        fragment.binding.inputSecond.clearFocus()

        value?.let {
            fragment.viewModel.selectModel(
                it.copy(ldlCholesterol = pickerValue)
            )
        }
    }
}
