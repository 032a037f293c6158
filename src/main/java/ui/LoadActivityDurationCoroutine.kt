/*
 * Loads activity duration data for the from..to window into the view model's states. The use case
 * flow feeds MoveMinutesCollector, which maps points to records and passes them to
 * DataSetsCollector.
 */
package ui

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

import app.fitness.FitnessDataFlowUseCase
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail.DetailActivityDurationViewModel

suspend fun loadActivityDurationCoroutine(
    viewModel: DetailActivityDurationViewModel,
    from: Long,
    to: Long,
    sortedKey: Long,
    dataPointsCount: Int,
    rangeType: String
) {
    // The use case gets from..to, while the mapper receives sortedKey in its to slot. catch only
    // sees upstream failures. Exceptions thrown inside the collectors reach the caller.
    viewModel.getActivityDurationUseCase.execute(FitnessDataFlowUseCase.Params(from, to))
        .catch { e ->
            // On failure, stop loading, keep the mapped error and show no data
            viewModel.durationState.update {
                it.copy(isLoading = false, exception = e.toApiError())
            }
            emit(emptyList())
        }
        .collect(
            MoveMinutesCollector(
                DataSetsCollector(viewModel),
                viewModel,
                from,
                sortedKey,
                dataPointsCount,
                rangeType
            )
        )
}
