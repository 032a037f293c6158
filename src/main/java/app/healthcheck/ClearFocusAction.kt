/*
 * No-argument callback that removes input focus from the fragment's birthday field.
 */
package app.healthcheck

class ClearFocusAction(
    private val fragment: HealthCheckEditDataFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.binding.birthdayInput.clearFocus()
    }
}
