package jp.co.valvilio.health.android.presentation.ui.main.data.activityduration.detail

import app.dialog.BaseViewModel
import app.data.health.DataSetMapper
import app.fitness.FitnessDataFlowUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ui.ActivityDurationDataState
import ui.ActivityDurationTimeState
import ui.ActivityDurationViewState
import java.time.LocalDateTime

class DetailActivityDurationViewModel(
    private val getActivityDurationUseCase: FitnessDataFlowUseCase,
    val dataSetMapper: DataSetMapper
) : BaseViewModel() {
    val durationState = MutableStateFlow(ActivityDurationViewState())
    val chartState = MutableStateFlow(ActivityDurationDataState())
    val filterState = MutableStateFlow(ActivityDurationTimeState())
    fun clearError() {
        // This builds a new state from true and the current exception, so fields other than
        // exception are not carried over.
        durationState.update {
            ActivityDurationViewState(true, it.exception)
        }
    }
    fun updateTimePeriod(startTime: LocalDateTime?, endTime: LocalDateTime?, groupSize: Int, timePeriodType: String) {
        // Null start or end times are stored as given; copy keeps any filter fields not listed
        // here.
        filterState.update {
            it.copy(startTime = startTime, endTime = endTime, groupSize = groupSize, timePeriodType = timePeriodType)
        }
    }
}
