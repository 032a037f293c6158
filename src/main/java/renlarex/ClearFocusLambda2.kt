package renlarex

/**
 * Wraps the clear-focus step as a () -> Unit callback for the creatinine input field.
 */
class ClearFocusLambda2(private val fragment: CreatinineInputFragment) : Function0<Unit> {
    override fun invoke() {
        with(CreatinineInputFragment.getBinding(fragment).input) {
            this.clearFocus()
        }
    }
}
