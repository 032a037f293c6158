package dishdetail

import android.view.View

/**
 * Meal Division Back Button Event Listener
 */
class MealDivideBackListener(private val fragment: MealDetailFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when the fragment is no longer attached to an activity.
        fragment.activity?.onBackPressed()
    }
}
