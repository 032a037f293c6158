/*
 * On a dialog click, pops the parent fragment manager's back stack, but only while the fragment is
 * attached and the stack has an entry.
 */
package app.fragments2

import android.content.DialogInterface

class ProfileEditDialogListener(val fragment: ProfileEditFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.isAdded) {
            if (fragment.parentFragmentManager.backStackEntryCount > 0) {
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
