/*
 * Dialog button handler that clears the main view model's health check data by passing null, then
 * returns to the top screen.
 */
package app.healthcheck

import android.content.DialogInterface

class ClearClickListener(
    private val fragment: HealthCheckEditDataFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.mainViewModel.refreshHealthCheck(null)
        fragment.redirectToTop()
    }
}
