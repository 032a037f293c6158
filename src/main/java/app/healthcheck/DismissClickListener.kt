/*
 * Dialog button handler that only returns to the top screen, leaving view model data untouched.
 */
package app.healthcheck

import android.content.DialogInterface

class DismissClickListener(
    private val fragment: HealthCheckEditDataFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.redirectToTop()
    }
}
