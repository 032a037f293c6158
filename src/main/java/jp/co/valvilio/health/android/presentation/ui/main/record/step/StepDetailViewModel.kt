package jp.co.valvilio.health.android.presentation.ui.main.record.step

import app.dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.stepdetail.LoadingStateUpdater
import app.stepdetail.StepDetailLoadCoroutine
import app.stepdetail.StepDetailLoader
import app.stepdetail.StepDetailUpdateCoroutine
import app.stepdetail.StepDetailViewState
import app.viewdata.StepParam
import app.chart.data.DailyDataLoader
import app.chart.data.MonthlyDataLoader
import app.chart.data.WeeklyDataLoader

/**
 * Passes all three loaders to BaseViewModel. The state starts from StepDetailViewState defaults;
 * the update functions below replace it through the loaders.
 */
class StepDetailViewModel(
    val getStepDayUseCase: DailyDataLoader,
    val getStepByWeekUseCase: WeeklyDataLoader,
    val getStepByMonthUseCase: MonthlyDataLoader,
) : BaseViewModel(getStepDayUseCase, getStepByWeekUseCase, getStepByMonthUseCase) {
    val uiState = MutableStateFlow(StepDetailViewState())

    fun updateLoadingState(loading: Boolean) {
        LoadingStateUpdater(this, loading).update()
    }

    // Daily steps (week and month tabs).
    suspend fun updateStepDetail(param: StepParam) {
        StepDetailLoadCoroutine(this, param).load()
    }

    // Weekly sums (six-month tab).
    suspend fun updateStepDetailWeek(param: StepParam) {
        StepDetailLoader(this, param).load()
    }

    // Monthly sums (year tab).
    suspend fun updateStepDetailMonth(param: StepParam) {
        StepDetailUpdateCoroutine(this, param).update()
    }
}
