package dishdetail

import android.view.View

/**
 * Back button listener of the dish nutrition screen
 */
class DishDetailBackListener(
    private val fragment: DishDetailAllNutritionFragment
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // activity is null once the fragment is detached, so the click is ignored.
        fragment.activity?.onBackPressed()
    }
}
