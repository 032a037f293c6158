/*
 * Passes any click to the host activity's back handling, or does nothing when detached.
 */
package app.fragments

import android.view.View

class BackClickListener(private val context: DetailWeightFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        context.activity?.onBackPressed()
    }
}
