/*
 * Turns a click into a back press on the fragment's host activity, if attached.
 */
package nutrition.detail

import android.view.View

class BackClickListener constructor(private val fragment: DetailNutritionFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.activity?.onBackPressed()
    }
}
