/*
 * Holds the sleeping time screen state in one public MutableStateFlow that starts from the default
 * SleepingTimeDetailViewState. The three day, week and month use cases are passed on to
 * BaseViewModel without being kept as properties.
 */
package jp.co.valvilio.health.android.presentation.ui.main.record.sleeping_time

import app.dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.sleepingtime.SleepingTimeDetailViewState
import app.fallback.UnknownErrorFallbackUseCase
import app.fallback.UnknownErrorRetryUseCase
import app.fallback.UnknownErrorUseCase

class SleepingTimeDetailViewModel(
    getSleepingTimeByDayUseCase: UnknownErrorUseCase,
    getSleepingTimeByWeekUseCase: UnknownErrorFallbackUseCase,
    getSleepingTimeByMonthUseCase: UnknownErrorRetryUseCase
) : BaseViewModel(
    getSleepingTimeByDayUseCase,
    getSleepingTimeByWeekUseCase,
    getSleepingTimeByMonthUseCase
) {
    val sleepingTimeState = MutableStateFlow(SleepingTimeDetailViewState())
}
