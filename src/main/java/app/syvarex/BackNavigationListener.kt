package app.syvarex

import android.view.View

/**
 * Listener for the back navigation action.
 */
internal class BackNavigationListener(
    val owner: MealGraphWeeklyFragment
) : View.OnClickListener {

    /**
     * Does nothing once the fragment is detached, because activity is then null.
     */
    override fun onClick(v: View?) {
        owner.activity?.onBackPressed()
    }
}
