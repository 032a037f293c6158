/*
 * Exposes one mutable active energy state flow and passes the day, week and month use cases to
 * BaseViewModel. The use cases are also public properties, so code outside the class can reach
 * them directly.
 */
package jp.co.valvilio.health.android.presentation.ui.main.record.active_energy

import activeenergystate.EditDataUpdate
import app.chart.usecase.DailyDataUseCase
import app.chart.usecase.MonthlyDataUseCase
import app.chart.usecase.WeeklyDataUseCase
import app.dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ActiveBrimeRiaViewModel(
    val getActiveEnergyByDayUseCase: DailyDataUseCase,
    val getActiveEnergyByWeekUseCase: WeeklyDataUseCase,
    val getActiveEnergyByMonthUseCase: MonthlyDataUseCase
) : BaseViewModel(
    getActiveEnergyByDayUseCase,
    getActiveEnergyByWeekUseCase,
    getActiveEnergyByMonthUseCase
) {
    /**
     * Starts empty and not loading, so observers have a value at once.
     */
    val activeEnergyState = MutableStateFlow(EditDataUpdate())
}
