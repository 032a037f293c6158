/*
 * Shared no-argument callback that does nothing, for when no action is needed.
 */
package app.meal

object EmptyCallback: (() -> Unit) {

    override fun invoke() {}

}
