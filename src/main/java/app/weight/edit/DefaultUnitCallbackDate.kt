/*
 * Empty no-argument callback whose invocation does nothing, usable as a default.
 */
package app.weight.edit

internal object DefaultUnitCallbackDate : Function0<Unit> {
    override fun invoke() {}
}
