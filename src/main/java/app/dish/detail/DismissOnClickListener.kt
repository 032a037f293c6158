/*
 * On click, passes null to returnSelectedDish, meaning no dish is returned.
 */
package app.dish.detail

import android.view.View

class DismissOnClickListener(private val fragment: DetailDishFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.returnSelectedDish(null)
    }
}
