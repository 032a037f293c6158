/*
 * A reset callback that does nothing, for use as a no-op default.
 */
package app.height.edit

object DefaultResetCallback: () -> Unit {
    override fun invoke() {
    }
}
