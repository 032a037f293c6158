/*
 * Loads move-minute records for the startTime to endTime window and publishes them to the view
 * model. The use case's point lists pass through MoveMinutesMapper, which maps them to daily
 * records, then to an inline collector that clears isLoading and stores a record. On failure,
 * isLoading is cleared and an empty list is sent down the same chain.
 */
package app.main.state

import app.data.health.HealthRecord
import app.fitness.FitnessDataFlowUseCase
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * Action to load the move minutes for the given date range using [FitnessDataFlowUseCase].
 */
internal class DateRangeFetchAction(
    private val viewModel: MainViewModel,
    private val startTime: Long,
    private val endTime: Long
) {
    suspend operator fun invoke() {
        // Collector for the mapped move minutes records.
        val moveMinutesCollector = MoveMinutesMapper(
            FlowCollector<List<HealthRecord>> { records ->
                viewModel.statusState.update { state -> state.copy(isLoading = false) }
                // Only the first mapped record is kept; an empty list leaves dataSet null.
                viewModel.activityDuration.update { MainActivityDurationState(dataSet = records.firstOrNull()) }
            },
            viewModel,
            startTime,
            endTime
        )

        // Collector for the FitnessDataFlowUseCase results.
        viewModel.getActivityDurationUseCase.execute(FitnessDataFlowUseCase.Params(startTime, endTime))
            .catch {
                viewModel.statusState.update { state -> state.copy(isLoading = false) }
                // Emitting from catch feeds moveMinutesCollector, so the failure still runs the
                // mapper and the downstream collector.
                emit(emptyList())
            }
            .collect(moveMinutesCollector)
    }
}
