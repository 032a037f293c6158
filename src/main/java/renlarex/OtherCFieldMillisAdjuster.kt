/*
 * Clears focus, then merges the seconds and millis picks into one integer redBloodCellCount.
 */
package renlarex

import app.viewdata.HealthCheckEditData

internal class OtherCFieldMillisAdjuster(
    private val owner: AnemiaTestInputFragment,
    private val settings: HealthCheckEditData?,
) : (Int, Int) -> Unit {
    override fun invoke(seconds: Int, millis: Int) {
        owner.binding.redBloodCellInput.clearFocus()
        // Seconds 4 and millis 250 give 4 * 1000 + 250 = 4250; with null settings, nothing is
        // passed on.
        settings?.let { owner.getInputViewModel().selectModel(settings.copy(redBloodCellCount = (seconds * 1000f + millis).toInt())) }
    }
}
