/*
 * Singleton () -> Unit whose invoke returns at once without effect.
 */
package app.sleeptime.edit

object NoOpUnitActionThree: () -> Unit {
    override fun invoke() {
    }

}
