/*
 * Forwards any click to the host activity's back press; does nothing when detached.
 */
package app.fragment.vm

import android.view.View

class BackButtonListener(private val f: HeightDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        f.activity?.onBackPressed()
    }
}
