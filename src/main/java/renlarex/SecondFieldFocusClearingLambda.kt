package renlarex

import app.viewdata.HealthCheckEditData
import kotlin.jvm.internal.Lambda

class SecondFieldFocusClearingLambda(
    val fragment: LiverFunctionTestFragment,
    val state: HealthCheckEditData?,
) : Lambda<Unit>(2), Function2<Int, Int, Unit> {
    /**
     * Only year goes into secondCheckTime and month is dropped. A null state still clears focus
     * but saves nothing.
     */
    override fun invoke(year: Int, month: Int) {
        fragment.binding.secondInputField.clearFocus()
        if (state != null) {
            fragment.viewModel.updateEditData(
                state.copy(
                    secondCheckTime = year
                )
            )
        }
    }
}
