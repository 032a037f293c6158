/*
 * Empty callback for places that need a () -> Unit but have nothing to do.
 */
package app.meal.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
