/*
 * Removes focus from the optional inspection screen's third input and stores no value.
 */
package renlarex

internal class OwnerCFieldFocusClearer(
    private val owner: OptionalInspectionFragment,
) : () -> Unit {
    override fun invoke() {
        owner.binding.thirdInput.clearFocus()
    }
}
