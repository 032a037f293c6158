/*
 * A shared no-op callback for clicks that need no follow-up.
 */
package app.dish.detail

object EmptyClickAction : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
