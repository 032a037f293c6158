package renlarex

/**
 * Clears the focus of the fragment's date input field.
 */
class ClearFocusAction(
    private val fragment: HealthCheckBodyMeasurementFragment
) : () -> Unit {
    /**
     * Stops the date input keeping focus after the picker is dismissed.
     */
    override fun invoke() {
        fragment.binding.thirdInput.clearFocus()
    }
}
