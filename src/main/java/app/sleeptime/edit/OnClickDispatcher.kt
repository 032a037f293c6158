/*
 * Routes a view click by the action code fixed at construction. Code 0 closes the sleep-time edit
 * screen through returnWithResult(null), and any other value sends a back press through the meal
 * screen's activity. The owner must be the matching fragment type, or the cast throws
 * ClassCastException.
 */
package app.sleeptime.edit

import android.view.View
import app.dialog.BaseFragment2
import app.meal.add.AddMealFragment

// Shared click handler; [action] selects which owning screen handles the click.
class OnClickDispatcher(private val owner: BaseFragment2<*, *>, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = owner as EditSleepTimeFragment
                fragment.returnWithResult(null)
            }

            else -> {
                val fragment = owner as AddMealFragment
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
