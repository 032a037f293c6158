package renlarex

/**
 * Wraps the clear-focus step as a () -> Unit callback for the gamma-GTP input field of the liver function page.
 */
class ClearFocusLambda2(private val fragment: LiverFunctionTestFragment) : Function0<Unit> {
    override fun invoke() {
        with(fragment.binding.inputThirdField) {
            this.clearFocus()
        }
    }
}
