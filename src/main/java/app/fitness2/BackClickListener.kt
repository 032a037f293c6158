/*
 * Turns a view click into a back press on the fragment's activity.
 */
package app.fitness2

import android.view.View

class BackClickListener (val fragment: BodyMeasurementsFragment): View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
