/*
 * Keeps the activity duration screen state in one public MutableStateFlow that starts from the
 * default ActivityDurationViewState. Nothing in this class writes to it, so every update comes
 * through that public flow.
 */
package jp.co.valvilio.health.android.presentation.ui.main.record.activity_duration

import app.activity.ActivityDurationViewState
import app.detaildata.usecase.DetailDataRangeUseCase
import app.detaildata.usecase.DetailDataSummaryUseCase
import app.detaildata.usecase.DetailDataUseCase
import app.dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ActivityDurationDetailViewModel(
    getActivityDurationByDayUseCase: DetailDataUseCase,
    getActivityDurationByWeekUseCase: DetailDataSummaryUseCase,
    getActivityDurationByMonthUseCase: DetailDataRangeUseCase
) : BaseViewModel() {
    val activityDurationState = MutableStateFlow(ActivityDurationViewState())
}
