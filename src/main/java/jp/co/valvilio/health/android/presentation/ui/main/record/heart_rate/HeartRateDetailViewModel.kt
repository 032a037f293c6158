/*
 * Loads heart rate data into one state flow at four granularities. Hourly and daily loads go
 * through top-level suspend functions, weekly and monthly loads through refresher and loader
 * objects, and the loading flag through a setter object. Every method, setLoading included,
 * launches its own coroutine and returns before the work is done, so a loading change and a load
 * can land in either order. Only the day, week and month use cases go to BaseViewModel; the hour
 * use case is kept just as a public property.
 */
package jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate

import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.heartrate.HeartRateDetailViewState
import app.chart.DailyChartFlow
import app.chart.HeartRateWeeklyUseCase
import app.chart.HourlyChartFlow
import app.chart.HeartRateParamsByDay
import app.chart.HeartRateParamsByHour
import app.chart.MonthlyChartFlow
import app.heartrate.HeartRateLoader
import app.heartrate.HeartRateRefresher
import app.heartrate.LoadingSetter
import app.heartrate.loadDailyHeartRate
import app.heartrate.loadHourlyHeartRate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HeartRateDetailViewModel(
    val getHeartRateByHourUseCase: HourlyChartFlow,
    val getHeartRateByDayUseCase: DailyChartFlow,
    val getHeartRateByWeekUseCase: HeartRateWeeklyUseCase,
    val getHeartRateByMonthUseCase: MonthlyChartFlow
) : BaseViewModel(
    getHeartRateByDayUseCase,
    getHeartRateByWeekUseCase,
    getHeartRateByMonthUseCase
) {
    /**
     * Starts empty and not loading; setting an equal value emits nothing to collectors.
     */
    val heartRateState = MutableStateFlow(HeartRateDetailViewState())

    fun setLoading(loading: Boolean) {
        viewModelScope.launch { LoadingSetter(this@HeartRateDetailViewModel, loading).set() }
    }

    /**
     * Only this method takes hour parameters; loadDaily, loadWeekly and loadMonthly all take
     * HeartRateParamsByDay.
     */
    fun loadHourly(params: HeartRateParamsByHour) {
        viewModelScope.launch { loadHourlyHeartRate(this@HeartRateDetailViewModel, params) }
    }

    fun loadDaily(params: HeartRateParamsByDay) {
        viewModelScope.launch { loadDailyHeartRate(this@HeartRateDetailViewModel, params) }
    }

    fun loadWeekly(params: HeartRateParamsByDay) {
        viewModelScope.launch { HeartRateRefresher(this@HeartRateDetailViewModel, params).refresh() }
    }

    fun loadMonthly(params: HeartRateParamsByDay) {
        viewModelScope.launch { HeartRateLoader(this@HeartRateDetailViewModel, params).load() }
    }
}
