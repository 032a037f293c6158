/*
 * Removes focus from the optional inspection screen's second input and stores no value.
 */
package renlarex

internal class OwnerBFieldFocusClearer(
    private val owner: OptionalInspectionFragment,
) : () -> Unit {
    override fun invoke() {
        owner.binding.secondInput.clearFocus()
    }
}
