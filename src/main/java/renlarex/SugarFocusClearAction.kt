/*
 * Callback that clears focus from the fragment's inputFourth field.
 */
package renlarex

class SugarFocusClearAction(private val fragment: BloodLipidInputFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.inputFourth.clearFocus()
    }
}
