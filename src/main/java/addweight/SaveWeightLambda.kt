/*
 * Saves one weight entry through the view model's use case and reflects progress in its uiState.
 * Invoking first sets loading, then runs the use case flow with the timestamp and weight. If the
 * flow fails, loading is cleared and the error is stored as an ApiError. Each emitted Unit instead
 * clears loading and sets a Redirect that carries the saved timestamp.
 */
package addweight

import app.error.toApiError
import fitness.usecase2.AddWeightUseCase
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.add.AddWeightViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import net.dorveza.Redirect

class SaveWeightLambda(
    private val viewModel: AddWeightViewModel,
    private val timestamp: Long,
    private val weight: Float
) {
    suspend operator fun invoke() {
        viewModel.uiState.update {
            it.copy(isLoading = true)
        }
        val params = AddWeightUseCase.Params(timestamp, weight)
        // catch is placed before collect, so only failures from the use case flow become state; an
        // exception thrown inside the collector is not caught here.
        viewModel.createWeightUseCase.execute(params).catch {
            viewModel.uiState.update { state ->
                state.copy(
                    isLoading = false,
                    exception = it.toApiError()
                )
            }
        }.collect(SaveWeightResultCollector(viewModel = viewModel, timestamp = timestamp))
    }

    class SaveWeightResultCollector(
        private val viewModel: AddWeightViewModel,
        private val timestamp: Long
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            viewModel.uiState.update {
                it.copy(isLoading = false, redirect = Redirect(-1, timestamp))
            }
        }
    }
}
