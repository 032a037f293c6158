/*
 * On any dialog button, runs LoadDataLambda for the stored id inside the view model's coroutine
 * scope.
 */
package healthcheck

import android.content.DialogInterface

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class DeleteDialogClickListener(
    private val fragment: HealthCheckDataTopFragment,
    private val id: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.getViewModel()
        // Using viewModelScope ties the work to the view model, so it is cancelled when the view
        // model is cleared, not when the dialog closes.
        viewModel.viewModelScope.launch {
            LoadDataLambda(viewModel, id)()
        }
    }

}
