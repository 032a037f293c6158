/*
 * Saves a weight entry through the update use case and reports progress on the view model's UI
 * state. save first marks the state as loading and then collects the use case flow. An upstream
 * failure clears loading and stores the mapped error. Each emitted value clears loading and sets a
 * RESULT_OK redirect that carries the saved timestamp.
 */
package app.weight.edit

import android.app.Activity
import net.dorveza.Redirect
import fitness.usecase2.UpdateWeightUseCase
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.edit.EditWeightViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class SaveWeightCoroutine(
    private val viewModel: EditWeightViewModel,
    private val date: String,
    private val timestamp: Long,
    private val weight: Float
) {

    suspend fun save() {
        viewModel.uiState.update {
            it.copy(isLoading = true)
        }
        val params = UpdateWeightUseCase.Params(date, timestamp, weight)
        // catch sits before collect, so it handles only failures raised by the use case flow and
        // not by the collect block.
        viewModel.updateWeightUseCase.execute(params)
            .catch { t ->
                viewModel.uiState.update {
                    // map the failure to the error shown by the view
                    it.copy(isLoading = false, exception = t.toApiError())
                }
            }.collect {
                viewModel.uiState.update {
                    it.copy(
                        isLoading = false,
                        redirect = Redirect(Activity.RESULT_OK, timestamp)
                    )
                }
            }
    }
}
