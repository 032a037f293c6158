/*
 * A view click listener that finishes the fragment with a null result.
 */
package app.sleeptime

import android.view.View

class SleepTimeClickListener (
    private val fragment: AddSleepTimeFragment
): View.OnClickListener {
    override fun onClick(view: View) {
        fragment.finishWithResult(null)
    }
}
