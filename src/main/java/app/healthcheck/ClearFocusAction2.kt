/*
 * Zero-argument callback that removes focus from the fragment's inputThree field.
 */
package app.healthcheck

class ClearFocusAction2(private val fragment: HealthCheckEditDataSubFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.inputThree.clearFocus()
    }
}
