/*
 * Keeps the view model's skip-meal flag in step with a checkbox: each checked-state change copies
 * the box's current checked value into registerTimeState.
 */
package app.meal.add

import com.google.android.material.checkbox.MaterialCheckBox
import kotlinx.coroutines.flow.update

class AddMealCheckBoxListener(
    private val fragment: AddMealFragment,
) : MaterialCheckBox.OnCheckedStateChangedListener {
    override fun onCheckedStateChangedListener(checkBox: MaterialCheckBox, state: Int) {
        val isChecked = checkBox.isChecked
        val vm = fragment.viewModel
        vm.registerTimeState.update { it.copy(skipMeal = isChecked) }
    }
}
