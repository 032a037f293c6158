/*
 * Saves a height entry through the view model's update use case and mirrors progress in its edit
 * state. Loading is switched on first, then switched off together with either an ApiError when the
 * flow fails or an OK redirect carrying the timestamp for each emitted value.
 */
package app.height.edit

import android.app.Activity
import app.error.toApiError
import fitness.usecase.UpdateHeight
import jp.co.valvilio.health.android.presentation.ui.main.data.height.edit.EditHeightViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

internal class SaveHeightJob(
    private val viewModel: EditHeightViewModel,
    private val input: String,
    private val timestamp: Long,
    private val height: Float,
) {
    suspend fun save() {
        with(viewModel) {
            // Set before the call; only an emission or an error clears it, not completion on its
            // own.
            editState.update { it.copy(isLoading = true) }
            val params = UpdateHeight.Params(input, timestamp, height)
            updateHeightUseCase.execute(params)
                .catch { throwable ->
                    editState.update { it.copy(isLoading = false, exception = throwable.toApiError()) }
                }
                .collect {
                    editState.update { state ->
                        state.copy(
                            isLoading = false,
                            redirect = Redirect(Activity.RESULT_OK, timestamp),
                        )
                    }
                }
        }
    }
}
