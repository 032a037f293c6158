/*
 * Singleton no-op callback; invoking it has no effect and returns Unit.
 */
package addweight

object ConfirmCallback : () -> Unit {
    override fun invoke() = Unit
}
