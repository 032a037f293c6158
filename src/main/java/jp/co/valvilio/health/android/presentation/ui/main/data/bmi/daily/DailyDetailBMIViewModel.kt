package jp.co.valvilio.health.android.presentation.ui.main.data.bmi.daily

import app.dialog.BaseViewModel
import app.data.health.DataPointMapper
import app.fitness.bmi.DailyDetailBmiUseCase
import app.ui.bmidetail.DailyDetailBMIDataState
import app.ui.bmidetail.DailyDetailBMITimeState
import app.ui.bmidetail.DailyDetailBMIViewState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The use case is passed to BaseViewModel. Here chartState holds the time state type and
 * filterState the data state type.
 */
class DailyDetailBMIViewModel(
    private val getDailyDetailBMIsUseCase: DailyDetailBmiUseCase,
    val dataPointMapper: DataPointMapper
) : BaseViewModel(getDailyDetailBMIsUseCase) {
    val bmiState = MutableStateFlow(DailyDetailBMIViewState())
    val chartState = MutableStateFlow(DailyDetailBMITimeState())
    val filterState = MutableStateFlow(DailyDetailBMIDataState())
}
