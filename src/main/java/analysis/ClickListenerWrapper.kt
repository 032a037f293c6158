/*
 * Dialog button listener: type 0 closes the target AnalyzeDishFragment, and any other type invokes
 * the target as a no-argument function.
 */
package analysis

import android.content.DialogInterface

class ClickListenerWrapper(val type: Int, val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> (target as AnalyzeDishFragment).apply { closeScreen(null) }
            else -> {
                (target as () -> Unit).invoke()
            }
        }
    }

}
