/*
 * Opens the fragment's save-draft dialog on any click of the view.
 */
package renlarex

import android.view.View

class ProceedClickListener(private val fragment: HealthCheckEnterDataFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.showSaveDraftDialog()
    }
}
