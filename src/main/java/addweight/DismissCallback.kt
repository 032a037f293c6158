/*
 * Singleton callback whose invocation does nothing and simply returns Unit.
 */
package addweight

object DismissCallback : () -> Unit {
    override fun invoke() = Unit
}
