/*
 * Loads weight data points between fromTime and toTime. It sets loading first, then runs
 * getDailyDetailWeightsUseCase. MappingFlowCollector converts each emitted list into view models
 * and hands it to LoadDailyWeightRangeCollector. A failure replaces the state with one holding the
 * ApiError.
 */
package app.ui.weight

import app.error.toApiError
import app.health.model.AppDataPoint
import kotlinx.coroutines.flow.Flow
import fitness.usecase2.GetDailyDetailWeightsUseCase
import jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily.DailyDetailWeightViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class LoadDailyWeightRangeAction(
    private val viewModel: DailyDetailWeightViewModel,
    private val fromTime: Long,
    private val toTime: Long
) {
    suspend operator fun invoke() {
        viewModel.uiState.update {
            it.withLoading(isLoading = true)
        }
        // The cast is unchecked, so element types are only verified when the mapper reads each
        // item.
        @Suppress("UNCHECKED_CAST")
        (viewModel.getDailyDetailWeightsUseCase.execute(GetDailyDetailWeightsUseCase.Params(fromTime, toTime)) as Flow<List<AppDataPoint>>)
            .catch { error ->
                viewModel.uiState.update { state ->
                    DailyDetailWeightViewState(isLoading = false, exception = error.toApiError())
                }
            }
            .collect(MappingFlowCollector(LoadDailyWeightRangeCollector(viewModel), viewModel))
    }
}
