/*
 * Handles the search key of the dish search field. It hides the keyboard and drops focus, then
 * starts a SearchDishJob on the view model's scope, but only when the typed text differs from the
 * keyword held in the current selection state.
 */
package app.dish.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.media.hideKeyboard
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.launch

class SearchDishEditorActionListener(
    private val fragment: SearchDishFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The cast assumes a Hilt FragmentContextWrapper, as in AddMealSearchActionListener.
            fragment.context?.apply {
                (this as FragmentContextWrapper).hideKeyboard(fragment.binding.editText)
            }
            fragment.binding.editText.clearFocus()

            // Null text becomes an empty string, so an empty keyword is compared like any other.
            val keyword = fragment.binding.editText.text?.toString().orEmpty()
            // only search again when the keyword has changed
            if (keyword != fragment.viewModel.selectionState.value.keyword) {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    SearchDishJob(
                        viewModel = viewModel,
                        query = keyword
                    ).run()
                }
            }
            // The search action is consumed even when no new search starts. Any other action
            // returns false, so the default editor handling runs.
            return true
        }
        return false
    }
}
