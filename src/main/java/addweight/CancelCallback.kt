/*
 * Singleton callback that does nothing when invoked and returns Unit.
 */
package addweight

object CancelCallback : () -> Unit {
    override fun invoke() = Unit
}
