/*
 * Removes focus from the fragment's hemoglobin input and stores no value.
 */
package renlarex

internal class OtherBFieldFocusClearer(
    private val owner: AnemiaTestInputFragment,
) : () -> Unit {
    override fun invoke() {
        owner.binding.hemoglobinInput.clearFocus()
    }
}
