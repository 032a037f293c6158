package renlarex

import app.viewdata.HealthCheckEditData
import kotlin.jvm.internal.Lambda

class ClearThirdFieldFocusLambda(
    val fragment: LiverFunctionTestFragment,
    val state: HealthCheckEditData?,
) : Lambda<Unit>(2), Function2<Int, Int, Unit> {
    /**
     * Only year is copied into gammaGtp and month is dropped. A null state clears focus but
     * saves nothing.
     */
    override fun invoke(year: Int, month: Int) {
        fragment.binding.inputThirdField.clearFocus()
        if (state != null) {
            fragment.sharedViewModel.selectModel(
                state.copy(
                    gammaGtp = year
                )
            )
        }
    }
}
