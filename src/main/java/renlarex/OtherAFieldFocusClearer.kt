/*
 * Removes focus from the fragment's hematocrit input and stores no value.
 */
package renlarex

internal class OtherAFieldFocusClearer(
    private val owner: AnemiaTestInputFragment,
) : () -> Unit {
    override fun invoke() {
        owner.binding.hematocritInput.clearFocus()
    }
}
