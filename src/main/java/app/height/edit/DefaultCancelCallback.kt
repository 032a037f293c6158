/*
 * A cancel callback that does nothing, for use as a no-op default.
 */
package app.height.edit

object DefaultCancelCallback: () -> Unit {

    override fun invoke() {
    }
}
