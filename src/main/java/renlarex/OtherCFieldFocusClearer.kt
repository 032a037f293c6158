/*
 * Removes focus from the fragment's red blood cell input and stores no value.
 */
package renlarex

internal class OtherCFieldFocusClearer(
    private val owner: AnemiaTestInputFragment,
) : () -> Unit {
    override fun invoke() {
        owner.binding.redBloodCellInput.clearFocus()
    }
}
