/*
 * Final stage of the sleep-time load: takes the grouped records and writes them into the view
 * model's two state flows.
 */
package app.sleeptime.detail2

import app.data.health.HealthRecord
import jp.co.valvilio.health.android.presentation.ui.main.data.sleeptime.detail.DetailSleepTimeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SleepDataCollector constructor(
    private val viewModel: DetailSleepTimeViewModel
) : FlowCollector<List<HealthRecord>> {
    override suspend fun emit(value: List<HealthRecord>) {
        // Loading is cleared, but the exception already in the state is carried over. An error
        // recorded earlier in the same load therefore stays visible.
        viewModel.detailState.update {
            DetailSleepTimeViewState(
                isLoading = false,
                exception = it.exception
            )
        }
        // The record list replaces the previous one rather than being merged with it.
        viewModel.listState.update {
            DetailSleepTimeDataState(
                dataSets = value
            )
        }
    }
}
