/*
 * Dialog button handler that refreshes the owner's health check with null, then pops the back
 * stack if needed.
 */
package renlarex

import android.content.DialogInterface

class DialogDismissClickListener(private val owner: HealthCheckEnterDataFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.mainViewModel.refreshHealthCheck(null)
        owner.popBackStackIfNeeded()
    }
}
