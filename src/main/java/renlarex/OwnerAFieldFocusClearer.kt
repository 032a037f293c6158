/*
 * Removes focus from the optional inspection screen's first input and stores no value.
 */
package renlarex

internal class OwnerAFieldFocusClearer(
    private val owner: OptionalInspectionFragment,
) : () -> Unit {
    override fun invoke() {
        owner.binding.firstInput.clearFocus()
    }
}
