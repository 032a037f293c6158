/*
 * Dialog button handler that sends the selected entry data, copied with the current selected
 * index, to refreshHealthCheck, skips that when no data is selected, and always pops back.
 */
package renlarex

import android.content.DialogInterface

class SaveDialogClickListener(private val owner: HealthCheckEnterDataFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.getViewModel().selectedModelState.value.healthCheckEnterData?.let {
            val selectedIndex = owner.getViewModel().selectedIndexState.value.index
            owner.mainViewModel.refreshHealthCheck(it.copy(selectedIndex = selectedIndex))
        }
        owner.popBackStackIfNeeded()
    }
}
