/*
 * Combines two picker values into a weight, whole units plus tenths (65 and 3 give 65.3f), and
 * stores it on a copy of the given edit data; null data only clears focus.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class DecimalSetLambda(
    private val fragment: HealthCheckBodyMeasurementFragment,
    private val value: HealthCheckEditData?
) : (Int, Int) -> Unit {

    override fun invoke(
        pickerValue: Int,
        secondPickerValue: Int
    ) {
        fragment.binding.fourthInput.clearFocus()

        value?.let {

            val newWeight =
                pickerValue + secondPickerValue / 10.0f

            fragment.parentViewModel.selectModel(
                it.copy(weight = newWeight)
            )
        }
    }
}
