package renlarex

import app.viewdata.HealthCheckEditData

/**
 * - Clear focus
 * - Update selected index
 */
internal class ClearEgfrFocusUpdateLambda(
    private val fragment: BloodPressureInputFragment,
    private val data: HealthCheckEditData?
) : (Int, Int) -> Unit {
    /**
     * position is written to systolicBloodPressure on a copy; focus is cleared first, even when data is null.
     */
    override fun invoke(position: Int, secondIndex: Int) {
        fragment.binding.mInputSecond.clearFocus()
        data?.let {
            fragment.sharedViewModel.selectModel(
                model = data.copy(
                    systolicBloodPressure = position
                )
            )
        }
    }
}
