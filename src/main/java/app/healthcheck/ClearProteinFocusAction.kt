/*
 * Zero-argument callback that removes focus from the fragment's inputFive field.
 */
package app.healthcheck

class ClearProteinFocusAction(private val fragment: HealthCheckEditDataSubFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.inputFive.clearFocus()
    }
}
