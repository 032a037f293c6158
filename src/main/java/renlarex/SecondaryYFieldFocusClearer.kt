package renlarex

internal class SecondaryYFieldFocusClearer(
    private val owner: HealthCheckBodyMeasurementFragment,
) : () -> Unit {
    override fun invoke() {
        // Only removes focus from the height field of the body measurement screen.
        owner.binding.secondInput.clearFocus()
    }
}
