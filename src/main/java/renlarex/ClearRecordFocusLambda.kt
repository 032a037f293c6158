package renlarex

internal class ClearRecordFocusLambda(
    private val fragment: BloodPressureInputFragment
) : () -> Unit {
    /**
     * Only drops focus from mInputSecond; no model is changed.
     */
    override fun invoke() {
        fragment.binding.mInputSecond.clearFocus()
    }
}
