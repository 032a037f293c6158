/*
 * Backs the BMI detail screen with a view state, a time state named chartState and a data state
 * named filterState. updateFilter only records the chosen range in chartState and starts no fetch.
 * requestData must be called separately, and it hands the same kind of parameters plus this view
 * model to FetchDataSuspendLambda.
 */
package jp.co.valvilio.health.android.presentation.ui.main.data.bmi.detail

import androidx.lifecycle.viewModelScope
import app.bmi.detail.DetailBMIDataState
import app.bmi.detail.FetchDataSuspendLambda
import app.bmi.detail.DetailBMITimeState
import app.bmi.detail.DetailBMIViewState
import app.data.health.DataSetMapper
import app.dialog.BaseViewModel
import app.fitness.bmi.BmiListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DetailBMIViewModel(
    val getBMIsUseCase: BmiListUseCase,
    val dataSetMapper: DataSetMapper
) : BaseViewModel(getBMIsUseCase) {
    val bmiState = MutableStateFlow(DetailBMIViewState())
    val chartState = MutableStateFlow(DetailBMITimeState())
    val filterState = MutableStateFlow(DetailBMIDataState())
    /**
     * Rebuilt from true with the default exception; other fields are not carried over.
     */
    fun clearError() {
        bmiState.update {
            DetailBMIViewState(true)
        }
    }
    fun updateFilter(
        groupSize: Int,
        startTime: Long,
        endTime: Long,
        timezone: String,
        timePeriodType: String
    ) {
        chartState.update {
            // A fresh object, not a copy, so any field not passed here returns to its default.
            DetailBMITimeState(
                groupSize = groupSize,
                startTime = startTime,
                endTime = endTime,
                timezone = timezone,
                timePeriodType = timePeriodType
            )
        }
    }

    /**
     * Fetches the BMIs of startTime..endTime into filterState as groupSize records of
     * timePeriodType.
     */
    fun requestData(startTime: Long, endTime: Long, timezone: String, groupSize: Int, timePeriodType: String) {
        // The lambda is invoked with the launched coroutine's scope, and the work is cancelled
        // along with viewModelScope.
        viewModelScope.launch { FetchDataSuspendLambda(this@DetailBMIViewModel, startTime, endTime, timezone, groupSize, timePeriodType)(this) }
    }
}
