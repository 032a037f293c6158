/*
 * Any click, from any view, calls fragment.setResultAndClose with null.
 */
package addheight

import android.view.View

class AddHeightClickListener(val fragment: AddHeightFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        fragment.setResultAndClose(null)
    }
}
