package renlarex

internal class ClearCreatinineFocusLambda(
    private val fragment: LiverFunctionTestFragment
) : () -> Unit {
    /**
     * Only drops focus from z; no model is changed.
     */
    override fun invoke() {
        fragment.binding.z.clearFocus()
    }
}
