/*
 * Dialog button handler that hands the currently selected edit data to the main view model, then
 * returns to the top screen.
 */
package app.healthcheck

import android.content.DialogInterface

class ConfirmClickListener(
    private val fragment: HealthCheckEditDataFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // When no edit data is selected, the refresh is skipped, but the redirect below still
        // runs.
        fragment.getViewModel().selectedModelState.value.healthCheckEditData?.let {
            fragment.mainViewModel.refreshHealthCheck(it)
        }
        fragment.redirectToTop()
    }
}
