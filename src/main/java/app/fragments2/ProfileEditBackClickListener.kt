/*
 * Sends the hosting activity a back press when the view is clicked.
 */
package app.fragments2

import android.view.View

class ProfileEditBackClickListener(val fragment: ProfileEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
