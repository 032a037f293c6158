/*
 * Clears focus from the fragment's inputSix binding field when invoked.
 */
package app.healthcheck

class ClearFocusLambda(val fragment: HealthCheckEditDataSubFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.inputSix.clearFocus()

    }
}
