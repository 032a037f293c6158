package healthcheck

import android.content.DialogInterface
import android.os.Bundle

import app.dialog.BaseFragment2
import app.viewdata.HealthCheckEditData

import renlarex.HealthCheckEnterDataFragment
import app.healthcheck.HealthCheckEditDataFragment

class EnterDataDialogClickListener(
    private val temporaryData: HealthCheckEditData,
    private val fragment: HealthCheckDataTopFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val fragmentToShow: BaseFragment2<*, *>
        val tag: String
        // A non-null selectedIndex (a draft saved by the enter-data screen) opens the enter-data
        // screen with the user's sex and birthday. Either may be null when no user is loaded.
        // Otherwise the temporary data goes to the edit screen.
        if (temporaryData.selectedIndex != null) {
            val sex = fragment.mainViewModel.userState.value.userInfo?.sex
            val birthday = fragment.mainViewModel.userState.value.userInfo?.birthday
            fragmentToShow = HealthCheckEnterDataFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_SEX_TYPE", sex)
                    putString("KEY_BIRTHDAY", birthday)
                }
            }
            tag = "HealthCheckEnterDataFragment"
        } else {
            fragmentToShow = HealthCheckEditDataFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_RECORD_ID", null)
                    putParcelable("KEY_EDIT_VIEW_DATA_MODEL", temporaryData)
                }
            }
            tag = "HealthCheckEditDataFragment"
        }
        // Each tag matches the class name of the fragment it shows.
        fragment.showFragment(fragmentToShow, tag)
    }
}
