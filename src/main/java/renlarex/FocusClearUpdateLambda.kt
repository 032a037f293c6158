package renlarex

import app.viewdata.HealthCheckEditData

/**
 * - Clear focus
 * - Update selected index
 */
internal class FocusClearUpdateLambda(
    private val fragment: LiverFunctionTestFragment,
    private val data: HealthCheckEditData?
) : (Int, Int) -> Unit {
    /**
     * Only position is used: it becomes alt on a copy; with null data, focus is still
     * cleared.
     */
    override fun invoke(position: Int, secondIndex: Int) {
        fragment.binding.inputFirstField.clearFocus()
        data?.let {
            fragment.sharedViewModel.selectModel(
                data.copy(
                    alt = position
                )
            )
        }
    }
}
