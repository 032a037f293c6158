package renlarex

import app.viewdata.HealthCheckEditData
import kotlin.jvm.internal.Lambda

class SecondFieldFocusClearingLambda(
    val fragment: LiverFunctionTestFragment,
    val state: HealthCheckEditData?,
) : Lambda<Unit>(2), Function2<Int, Int, Unit> {
    /**
     * Only year goes into ast and month is dropped. A null state still clears focus
     * but saves nothing.
     */
    override fun invoke(year: Int, month: Int) {
        fragment.binding.inputSecondField.clearFocus()
        if (state != null) {
            fragment.sharedViewModel.selectModel(
                state.copy(
                    ast = year
                )
            )
        }
    }
}
