/*
 * Stateless () -> Unit singleton; invoking it has no effect.
 */
package app.sleeptime.edit

object NoOpUnitActionOne: () -> Unit {
    override fun invoke() {
    }

}
