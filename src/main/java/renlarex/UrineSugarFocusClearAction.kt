/*
 * Callback that clears focus from the fragment's inputThird field.
 */
package renlarex

class UrineSugarFocusClearAction(private val fragment: BloodLipidInputFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.binding.inputThird.clearFocus()
    }
}
