/*
 * Saves the meal on the fragment when the dialog button that this listener is attached to is
 * pressed.
 */
package app.meal.add

import android.content.DialogInterface

class AddMealDismissListener(
    private val fragment: AddMealFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        fragment.saveMeal()
    }
}
