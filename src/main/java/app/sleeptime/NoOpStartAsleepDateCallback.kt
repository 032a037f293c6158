/*
 * A shared zero-argument callback object whose invoke has no effect.
 */
package app.sleeptime

object NoOpStartAsleepDateCallback: () -> Unit {
    override fun invoke() { /* do nothing */
    }
}
