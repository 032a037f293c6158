/*
 * Callback that clears focus from the blood lipid fragment's second input.
 */
package renlarex

internal class PickerFocusClearLambda(
    private val fragment: BloodLipidInputFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.inputSecond.clearFocus()
    }
}
