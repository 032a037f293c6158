package renlarex

internal class ClearCreatinineFocusLambda(
    private val fragment: LiverFunctionTestFragment
) : () -> Unit {
    /**
     * Only drops focus from inputFirstField; no model is changed.
     */
    override fun invoke() {
        fragment.binding.inputFirstField.clearFocus()
    }
}
