package app.fragments2

import android.content.DialogInterface

import app.error.ApiError

class ProfileEditErrorDialogListener(
    val exception: ApiError,
    val fragment: ProfileEditFragment
) : DialogInterface.OnClickListener {
    /**
     * Other codes leave the screen open so the user can keep editing.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // 601 is the code set when loading the user info fails
        if (exception.code == 601) {
            fragment.activity?.onBackPressed()
        }
    }
}
