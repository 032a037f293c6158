/*
 * A callback that does nothing, for use where a no-op callback is needed.
 */
package app.height.edit

object DefaultCallback: () -> Unit {
    override fun invoke() {
    }

}
