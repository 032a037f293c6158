/*
 * Takes each loaded type data value and records it in the view model. First it clears isLoading in
 * typeState, then it stores the value in typeDetailState. Each update copies the current state and
 * keeps its other fields.
 */
package app.healthcheck.typedetail

import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.typedetail.HealthCheckTypeDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.viewdata.HealthCheckTypeDataViewDataModel

class HealthCheckTypeDetailCollector(
    private val viewModel: HealthCheckTypeDetailViewModel
) : FlowCollector<HealthCheckTypeDataViewDataModel> {
    override suspend fun emit(value: HealthCheckTypeDataViewDataModel) {
        viewModel.typeState.update { currentState ->
            currentState.copy(isLoading = false)
        }

        viewModel.typeDetailState.update { currentState ->
            currentState.copy(healthCheckTypeData = value)
        }
    }
}
