package renlarex

import app.viewdata.HealthCheckEditData
import kotlin.jvm.internal.Lambda

class FocusClearingIntLambda(
    val fragment: BloodLipidInputFragment,
    val state: HealthCheckEditData?,
) : Lambda<Unit>(2), Function2<Int, Int, Unit> {
    /**
     * Only year is copied into hdlCholesterol and month is dropped. A null state clears focus but saves
     * nothing.
     */
    override fun invoke(year: Int, month: Int) {
        fragment.binding.inputFirst.clearFocus()
        if (state != null) {
            fragment.viewModel.selectModel(
                state.copy(
                    hdlCholesterol = year
                )
            )
        }
    }
}
