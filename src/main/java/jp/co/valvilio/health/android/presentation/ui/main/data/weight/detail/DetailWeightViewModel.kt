/*
 * Drives a weight detail view for a chosen period. setPeriod writes periodState and markLoading
 * writes uiState. loadWeights launches LoadDetailWeightsAction on viewModelScope with this view
 * model and the period values. loadWeights takes the period as arguments rather than reading
 * periodState, so callers must pass the same values they stored.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.weight.detail

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.data.health.DataSetMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.fragments.DetailWeightDataState
import app.fragments.DetailWeightTimeState
import app.fragments.DetailWeightViewState
import fitness.usecase2.GetWeightsUseCase
import app.fragments.LoadDetailWeightsAction
import kotlinx.coroutines.launch

class DetailWeightViewModel(
    val getWeightsUseCase: GetWeightsUseCase,
    val dataSetMapper: DataSetMapper
): BaseViewModel(getWeightsUseCase) {

    val uiState = MutableStateFlow(DetailWeightViewState())
    val periodState = MutableStateFlow(DetailWeightTimeState())
    val alertState = MutableStateFlow(DetailWeightDataState())
    var refreshing = false

    /**
     * All five values are replaced in one update.
     */
    fun setPeriod(groupSize: Int, startTime: Long, endTime: Long, timeZone: String, timePeriodType: String) {
        periodState.update { currentState ->
            currentState.copy(startTime = startTime, endTime = endTime, timezone = timeZone, groupSize = groupSize, timePeriodType = timePeriodType)
        }
    }

    fun markLoading() {
        // Builds a new state with true as its first argument and carries over the current
        // exception, so an earlier error stays in the state while loading is marked.
        uiState.update { currentState -> DetailWeightViewState(true, currentState.exception) }
    }

    /**
     * Fetches the weights of startTime..endTime and publishes them as groupSize records of
     * timePeriodType through alertState.
     */
    fun loadWeights(startTime: Long, endTime: Long, timezone: String, groupSize: Int, timePeriodType: String) {
        // The launched job is not kept, so a second call starts another load that runs alongside
        // the first.
        viewModelScope.launch {
            LoadDetailWeightsAction(this@DetailWeightViewModel, startTime, endTime, timezone, groupSize, timePeriodType)()
        }
    }
}
