/*
 * Backs the daily BMI detail screen with three flows: a view state, a time state named chartState
 * and a data state named filterState. Loading is done by LoadDailyDetailBmi, which receives this
 * view model so it can reach the use case and the flows.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.bmi.daily

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.ui.bmidetail.LoadDailyDetailBmi
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.health.DataPointMapper
import app.fitness.bmi.DailyDetailBmiUseCase
import app.ui.bmidetail.DailyDetailBMIDataState
import app.ui.bmidetail.DailyDetailBMITimeState
import app.ui.bmidetail.DailyDetailBMIViewState
import kotlinx.coroutines.flow.MutableStateFlow

class DailyDetailBMIViewModel(
    val getDailyDetailBMIsUseCase: DailyDetailBmiUseCase,
    val dataPointMapper: DataPointMapper
) : BaseViewModel(getDailyDetailBMIsUseCase) {
    val bmiState = MutableStateFlow(DailyDetailBMIViewState())
    val chartState = MutableStateFlow(DailyDetailBMITimeState())
    val filterState = MutableStateFlow(DailyDetailBMIDataState())

    /**
     * Fetches the BMIs of startTime..endTime into filterState.
     */
    fun loadDailyDetailBmi(startTime: Long, endTime: Long) {
        // The load is tied to viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { LoadDailyDetailBmi(this@DailyDetailBMIViewModel, startTime, endTime).load() }
    }

    /**
     * Any event resets only the view state, as on the other daily screens.
     */
    override fun handleEvent(event: Settings2?) {
        bmiState.update { DailyDetailBMIViewState() }
    }
}
