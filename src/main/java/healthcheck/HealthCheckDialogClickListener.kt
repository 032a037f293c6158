/*
 * Handles a dialog click in one of two ways, chosen by actionType. With 0 it closes the top
 * fragment's dialogs and selects the first tab of the main activity. With any other value it
 * deletes the meal-detail fragment's dish. The host fragment must match the action type, or the
 * cast throws ClassCastException.
 */
package healthcheck

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import app.dialog.BaseFragment2
import dishdetail.MealDetailFragment

import jp.co.valvilio.health.android.presentation.ui.main.MainActivity

import kotlinx.coroutines.launch

class HealthCheckDialogClickListener(
    private val fragment: BaseFragment2<*, *>,
    private val actionType: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(actionType) {
            0 -> {
                (fragment as HealthCheckDataTopFragment).apply {
                    dismissDialogs()
                    (activity as MainActivity).selectTab(0)
                }
            }
            else -> {
                (fragment as MealDetailFragment).apply {
                    // With no dishId, onClick returns and nothing is deleted.
                    val id = dishId ?: return
                    val viewModel = viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.deleteDish(id)
                    }
                }
            }
        }
    }
}
