package app.main.state

import app.util.postUnitValue
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

/**
 * Action to load today's stats.
 */
internal class LoadTodayStatsAction(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        // Collector for the LoadTodayStatsUseCase results.
        viewModel.getChallengeListUseCase.execute(null)
            .catch { e ->
                viewModel.statusState.update { state ->
                    state.copy(exception = e.toApiError())
                }

                // challengeUpdatedEvent is posted on failure as well, so observers fire either way;
                // challengeState keeps its previous value.
                viewModel.challengeUpdatedEvent.postUnitValue()
            }
            .collect(
                PairMappingCollector(
                    FlowCollector { challengeState ->
                        viewModel.challengeState.update { challengeState }

                        // Posted after the update so the new challengeState is already in place.
                        viewModel.challengeUpdatedEvent.postUnitValue()
                    },
                    viewModel
                )
            )
    }
}
