package jp.co.valvilio.health.android.presentation.ui.main.record.step

import app.dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.stepdetail.StepDetailViewState
import app.chart.data.DailyDataLoader
import app.chart.data.MonthlyDataLoader
import app.chart.data.WeeklyDataLoader

/**
 * Passes all three loaders to BaseViewModel. The state starts from StepDetailViewState defaults
 * and is never replaced here.
 */
class StepDetailViewModel(
    private val getStepDayUseCase: DailyDataLoader,
    private val getStepByWeekUseCase: WeeklyDataLoader,
    private val getStepByMonthUseCase: MonthlyDataLoader,
) : BaseViewModel(getStepDayUseCase, getStepByWeekUseCase, getStepByMonthUseCase) {
    val uiState = MutableStateFlow(StepDetailViewState())
}
