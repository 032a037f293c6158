/*
 * Sets only the isLoading flag of the view model's body-measurement state to the value given at
 * construction, keeping every other field.
 */
package app.fitness2

import jp.co.valvilio.health.android.presentation.ui.main.record.body_measurements.BodyMeasurementsViewModel
import kotlinx.coroutines.flow.update

class LoadingStateUpdater(
    private val viewModel: BodyMeasurementsViewModel,
    private val loading: Boolean
) {
    suspend fun update() {
        viewModel.bodyMeasurementsState.update { currentState ->
            currentState.copy(isLoading = loading)
        }
    }
}
