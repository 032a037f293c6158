package app.meal.add

import android.content.DialogInterface

/**
 * Routes a dialog button press by selector: 0 closes the fragment passed as target with no
 * register time, and any other value runs target as a lambda.
 */
class AddMealDialogClickListener(
    private val selector: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (selector) {
            0 -> (target as AddMealFragment).closeWithRegisterTime(null)
            else -> (target as () -> Unit).invoke()
        }
    }
}
