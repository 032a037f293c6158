/*
 * Callback that clears focus from the date fragment's input field.
 */
package renlarex

internal class DateFocusClearLambda(
    private val fragment: RegisterDateFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.inputText.clearFocus()
    }
}
