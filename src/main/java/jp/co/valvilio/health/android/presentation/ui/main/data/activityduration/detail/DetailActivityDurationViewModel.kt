package jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.data.health.DataSetMapper
import app.fitness.FitnessDataFlowUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.ActivityDurationDataState
import ui.ActivityDurationTimeState
import ui.ActivityDurationViewState
import ui.loadActivityDurationCoroutine
import java.time.LocalDateTime

class DetailActivityDurationViewModel(
    val getActivityDurationUseCase: FitnessDataFlowUseCase,
    val dataSetMapper: DataSetMapper
) : BaseViewModel() {
    val durationState = MutableStateFlow(ActivityDurationViewState())
    val chartState = MutableStateFlow(ActivityDurationDataState())
    val filterState = MutableStateFlow(ActivityDurationTimeState())
    fun clearError() {
        // This builds a new state from true with no exception, so no other fields are carried
        // over.
        durationState.update {
            ActivityDurationViewState(true)
        }
    }
    fun updateTimePeriod(startTime: LocalDateTime?, endTime: LocalDateTime?, groupSize: Int, timePeriodType: String) {
        // Null start or end times are stored as given; copy keeps any filter fields not listed
        // here.
        filterState.update {
            it.copy(startTime = startTime, endTime = endTime, groupSize = groupSize, timePeriodType = timePeriodType)
        }
    }

    // Reads the records between from and to and maps them into chartState, grouped for the chart.
    fun load(from: Long, to: Long, sortedKey: Long, dataPointsCount: Int, rangeType: String) {
        viewModelScope.launch {
            loadActivityDurationCoroutine(this@DetailActivityDurationViewModel, from, to, sortedKey, dataPointsCount, rangeType)
        }
    }
}
