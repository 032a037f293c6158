/*
 * Runs the by-week distance use case for the given parameters and writes its result into the view
 * model's shared distance state.
 */
package distance.ui

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.distance.DistanceDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import app.viewdata.DistanceParams

class DistanceDetailLoader(
    private val viewModel: DistanceDetailViewModel,
    private val source: DistanceParams,
) {
    /**
     * Suspends until the flow completes; each emission replaces distance and clears isLoading,
     * while an upstream error is stored as an API error and leaves isLoading as it was.
     */
    suspend fun load() {
        viewModel.getDistanceByWeekUseCase(source).catch { error ->
            viewModel.distanceState.update { state ->
                state.copy(error = error.toApiError())
            }
        }.collect { distance ->
            viewModel.distanceState.update { state ->
                state.copy(isLoading = false, distance = distance)
            }
        }
    }
}
