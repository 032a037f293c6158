/*
 * Shows one day's weight records and lets them be deleted. fetchDataPoints launches
 * LoadDailyWeightRangeAction on viewModelScope. deleteWeightData runs LoadDailyWeightAction
 * directly, so the caller supplies the coroutine. Both actions receive this view model.
 * handleEvent puts uiState back to its defaults on any event.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.weight.daily

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.weight.LoadDailyWeightAction
import app.ui.weight.LoadDailyWeightRangeAction
import kotlinx.coroutines.launch
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import app.ui.weight.DailyDetailWeightDataState
import app.ui.weight.DailyDetailWeightTimeState
import app.ui.weight.DailyDetailWeightViewState
import app.data.health.DataPointMapper
import app.data.health.DataPointViewDataModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import fitness.usecase2.DeleteWeightUseCase
import fitness.usecase2.GetDailyDetailWeightsUseCase

class DailyDetailWeightViewModel(
    val getDailyDetailWeightsUseCase: GetDailyDetailWeightsUseCase,
    val dataPointMapper: DataPointMapper,
    val deleteWeightUseCase: DeleteWeightUseCase
): BaseViewModel(getDailyDetailWeightsUseCase, deleteWeightUseCase ) {

    val uiState = MutableStateFlow(DailyDetailWeightViewState())
    val contentState = MutableStateFlow(DailyDetailWeightTimeState())
    val dialogState = MutableStateFlow(DailyDetailWeightDataState())
    /**
     * This is a plain var rather than a flow, so collectors of the state flows are not told when
     * it changes.
     */
    var loaded = false
    val events = MutableLiveData<Box<Unit>>()

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var weightChartMapper: DataPointViewDataModel

    override fun handleEvent(event: Settings2?) {
        uiState.update { DailyDetailWeightViewState() }
    }

    /**
     * Fetches the weights of startTime..endTime into dialogState.
     */
    fun fetchDataPoints(startTime: Long, endTime: Long) {
        viewModelScope.launch { LoadDailyWeightRangeAction(this@DailyDetailWeightViewModel, startTime, endTime)() }
    }

    /**
     * Deletes the weight record id; a success sets loaded and posts events.
     */
    suspend fun deleteWeightData(id: String) {
        // Because the function is suspend, it finishes before returning and is cancelled only with
        // the caller's scope, not with viewModelScope.
        LoadDailyWeightAction(this, id)()
    }
}
