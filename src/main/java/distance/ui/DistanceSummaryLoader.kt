/*
 * Loads the day distance for the given parameters into the view model's distance state, the same
 * way the other distance loaders do.
 */
package distance.ui

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.distance.DistanceDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import app.viewdata.DistanceParams

class DistanceSummaryLoader(
    private val viewModel: DistanceDetailViewModel,
    private val source: DistanceParams,
) {
    suspend fun load() {
        // Only errors from the use case flow are caught; they become an API error in the state,
        // and isLoading is not cleared in that case.
        val get = viewModel.getDistanceDayUseCase(source).catch { error ->
            viewModel.distanceState.update { state ->
                state.copy(error = error.toApiError())
            }
        }
        // Each emitted value overwrites the distance and ends loading; load returns once the flow
        // finishes.
        get.collect { distance ->
            viewModel.distanceState.update { state ->
                state.copy(isLoading = false, distance = distance)
            }
        }
    }
}
