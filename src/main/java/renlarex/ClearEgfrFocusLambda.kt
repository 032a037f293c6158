package renlarex

internal class ClearEgfrFocusLambda(
    private val fragment: BloodPressureInputFragment
) : () -> Unit {
    /**
     * Only drops focus from mInputFirst; no model is changed.
     */
    override fun invoke() {
        fragment.binding.mInputFirst.clearFocus()
    }
}
