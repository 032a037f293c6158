/*
 * A shared zero-argument callback whose invoke does nothing and returns Unit.
 */
package addheight

object DatePickerNoOp : () -> Unit {
    override fun invoke() = Unit
}
