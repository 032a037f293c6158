/*
 * Builds a flow collector that, for each emitted list of records, first clears the view model's
 * loading flag and then stores the list in the chart state.
 */
package ui

import app.data.health.HealthRecord
import jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail.DetailActivityDurationViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

fun DataSetsCollector(
    viewModel: DetailActivityDurationViewModel
) = FlowCollector<List<HealthRecord>> { dataSets ->
    viewModel.durationState.update {
        it.copy(isLoading = false)
    }
    viewModel.chartState.update {
        it.copy(dataSets = dataSets)
    }
}
