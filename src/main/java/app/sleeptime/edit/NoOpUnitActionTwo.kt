/*
 * Empty () -> Unit object; calling it changes nothing.
 */
package app.sleeptime.edit

object NoOpUnitActionTwo: () -> Unit {
    override fun invoke() {
    }

}
