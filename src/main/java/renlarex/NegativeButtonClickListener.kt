/*
 * Dialog click listener that sets the fragment view model's selected index to 0, whichever button
 * was pressed.
 */
package renlarex

import android.content.DialogInterface

class NegativeButtonClickListener(
    val fragment: HealthCheckEnterDataFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.getViewModel().setSelectedIndex(0)
    }
}
