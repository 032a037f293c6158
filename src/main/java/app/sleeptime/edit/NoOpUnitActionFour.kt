/*
 * Callable object whose invoke does nothing, usable wherever a () -> Unit is expected.
 */
package app.sleeptime.edit

object NoOpUnitActionFour: () -> Unit {
    override fun invoke() {
    }
}
