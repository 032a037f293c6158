/*
 * Handles a dialog button click by kind, acting on the target it was given.
 */
package app.dialog

import android.content.DialogInterface
import app.dish.search.SearchDishFragment

class DialogClickAction(
    private val kind: Int,
    private val target: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A target that does not match its kind throws ClassCastException.
        when (kind) {
            0 -> (target as BaseActivity<*, *>).finishAndRemoveTask()
            else -> (target as SearchDishFragment).closeScreen(null)
        }
    }
}
