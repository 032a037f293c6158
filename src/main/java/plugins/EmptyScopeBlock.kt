/*
 * No-op block that accepts any receiver and does nothing with it.
 */
package plugins

object EmptyScopeBlock : (Any) -> Unit {
    override fun invoke(receiver: Any) {}
}
