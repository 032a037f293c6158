/*
 * Handles the keyboard's search key on the dish search field: it hides the keyboard, drops focus
 * and starts a search only when the text differs from the current keyword.
 */
package app.meal.add

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.media.hideKeyboard
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class AddMealSearchActionListener(
    private val fragment: AddMealFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean =
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.context?.let {
                (it as FragmentContextWrapper).hideKeyboard(fragment.binding.editTextAddMealSearchDish)
            }
            fragment.binding.editTextAddMealSearchDish.clearFocus()
            val text = fragment.binding.editTextAddMealSearchDish.text?.toString() ?: ""
            // A null field text counts as empty, and a search whose text matches the stored
            // keyword is not run again.
            if (text != fragment.viewModel.selectedDishesState.value.keyword) {
                fragment.viewModel.searchDishes(text)
            }
            // Returning true consumes the search action, while any other action returns false and
            // is left to default handling.
            true
        } else {
            false
        }
}
