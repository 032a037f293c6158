/*
 * Dialog button listener that deletes the given meal by launching the view model's delete
 * coroutine in its viewModelScope.
 */
package app.meal

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.viewdata.MealItemViewDataModel
import kotlinx.coroutines.launch

class MealDeleteClickListener(val meal: Any?, val fragment: MealFragment): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // A null meal or any other type is ignored.
        val item = meal as? MealItemViewDataModel ?: return
        val viewModel = fragment.getViewModel()
        viewModel.viewModelScope.launch {
            viewModel.deleteMealCoroutine(item.id)
        }
    }
}
