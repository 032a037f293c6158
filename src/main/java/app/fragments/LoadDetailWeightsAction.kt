package app.fragments

import app.data.health.HealthRecord
import app.error.toApiError
import fitness.usecase2.GetWeightsUseCase
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail.DetailWeightViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class LoadDetailWeightsAction(
    private val viewModel: DetailWeightViewModel,
    private val startTime: Long,
    private val endTime: Long,
    private val query: String,
    private val count: Int,
    private val tag: String
) {

    /**
     * Fetches weights for the range, maps them to chart data and pushes it to the view model; a
     * failure still ends loading.
     */
    suspend operator fun invoke() {
        viewModel.getWeightsUseCase.invoke(GetWeightsUseCase.GetWeightsParams(startTime, endTime, query))
            .catch(ErrorCatcher(viewModel))
            .collect(WeightDataMapper(StateUpdater(viewModel), viewModel, startTime, endTime, count, tag))
    }

    class ErrorCatcher(private val viewModel: DetailWeightViewModel) :
        suspend (FlowCollector<List<HealthRecord>>, Throwable) -> Unit {

        override suspend fun invoke(collector: FlowCollector<List<HealthRecord>>, error: Throwable) {
            viewModel.uiState.update {
                DetailWeightViewState(isLoading = false, exception = error.toApiError())
            }

            // Emitting an empty list after the error still runs the mapper and StateUpdater, so
            // the chart data is reset.
            collector.emit(emptyList())
        }
    }

    class StateUpdater(private val viewModel: DetailWeightViewModel) : FlowCollector<List<HealthRecord>> {

        override suspend fun emit(dataSets: List<HealthRecord>) {
            viewModel.uiState.update {
                // Keeps the exception set by ErrorCatcher, so the empty fallback list does not
                // erase it.
                DetailWeightViewState(isLoading = false, exception = it.exception)
            }

            viewModel.alertState.update {
                DetailWeightDataState(dataSets)
            }
        }
    }
}
