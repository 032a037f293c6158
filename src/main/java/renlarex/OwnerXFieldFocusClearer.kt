package renlarex

internal class OwnerXFieldFocusClearer(
    private val owner: BloodSugarTestFragment,
) : () -> Unit {
    override fun invoke() {
        // Only removes focus from the tenths field; no value is stored.
        owner.binding.tenthsInput.clearFocus()
    }
}
