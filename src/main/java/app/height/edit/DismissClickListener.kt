/*
 * Closes the height editor by handing a null result to finishWithResult when the view is clicked.
 */
package app.height.edit

import android.view.View

class DismissClickListener(private val fragment: EditHeightFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.apply {
            finishWithResult(null)
        }
    }

}
