package renlarex

/**
 * Only drops focus from the decimal input. No model change.
 */
internal class DecimalFocusClearLambda(
    private val fragment: HealthCheckBodyMeasurementFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.fourthInput.clearFocus()
    }
}
