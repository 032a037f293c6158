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
     * Only position is used: it becomes creatinineIndex on a copy; with null data, focus is still
     * cleared.
     */
    override fun invoke(position: Int, secondIndex: Int) {
        fragment.binding.z.clearFocus()
        data?.let {
            fragment.viewModel2.selectModel(
                data.copy(
                    creatinineIndex = position
                )
            )
        }
    }
}
