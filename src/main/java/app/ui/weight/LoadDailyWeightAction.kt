/*
 * Runs the view model's deleteWeightUseCase for one date after setting the loading flag. A failure
 * is mapped to an ApiError and stored in a fresh state with loading cleared. Every emitted value
 * goes to LoadDailyWeightCollector.
 */
package app.ui.weight

import app.error.ApiError
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class LoadDailyWeightAction(private val viewModel: DailyDetailWeightViewModel, private val date: String) {
    suspend operator fun invoke() {
        viewModel.uiState.update { state ->
            state.withLoading(isLoading = true)
        }

        viewModel.deleteWeightUseCase.execute(date).catch { error ->
            val mappedError = error.toApiError()
            viewModel.uiState.update { state ->
                var apiError = mappedError
                // Error code 606 is shown with its message only
                if (apiError.code == 606) {
                    // Code 606 is replaced by an ErrorResult that carries the original message, or
                    // an empty string when there is none, with 1 as its second argument.
                    apiError = ApiError.ErrorResult(apiError.message ?: "", 1)
                }
                DailyDetailWeightViewState(isLoading = false, exception = apiError)
            }
        }.collect(LoadDailyWeightCollector(viewModel))
    }
}
