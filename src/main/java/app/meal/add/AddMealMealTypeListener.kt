/*
 * Stores the meal type picked in a single-choice alert dialog into registerTimeState.
 */
package app.meal.add

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.update
import meal.MealType

class AddMealMealTypeListener(
    private val fragment: AddMealFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        // Only an AlertDialog has the list view whose checked position is read below.
        if (dialog !is AlertDialog) return
        // The position is matched against MealType ordinals, so with nothing checked (-1) no type
        // matches and mealType becomes null.
        val chosen =
            dialog.listView.checkedItemPosition.let { pos ->
                MealType.values().find { it.ordinal == pos }
            }
        val vm = fragment.viewModel
        vm.registerTimeState.update { it.copy(mealType = chosen) }
    }
}
