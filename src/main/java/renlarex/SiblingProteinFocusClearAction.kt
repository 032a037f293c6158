/*
 * Callback that clears focus from the given fragment's firstInput field.
 */
package renlarex

class SiblingProteinFocusClearAction(private val fragment: HealthCheckBodyMeasurementFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.binding.firstInput.clearFocus()
    }
}
