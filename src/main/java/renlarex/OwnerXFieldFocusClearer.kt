package renlarex

internal class OwnerXFieldFocusClearer(
    private val owner: BloodSugarTestFragment,
) : () -> Unit {
    override fun invoke() {
        // Only removes focus from the HbA1c field; no value is stored.
        owner.binding.inputHealthCheckHba1c.clearFocus()
    }
}
