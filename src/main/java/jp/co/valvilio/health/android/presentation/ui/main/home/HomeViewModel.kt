/*
 * Drives the home screen with seven state flows for view, lottery, bonus, popup, challenge, count
 * and draw state, plus LiveData fields that carry values wrapped in Box. observeLotteries,
 * reviewPrompt and refreshHome each launch work in viewModelScope and hand this whole view model
 * to helpers outside the class. updateLotteries splits a lottery list into today's and tomorrow's
 * entries and publishes both in lotteriesState.
 */
package jp.co.valvilio.health.android.presentation.ui.main.home

import androidx.lifecycle.MutableLiveData
import app.dialog.BaseViewModel
import app.dialog.Box
import app.dialog.Settings2
import app.health2.ObserveSummaryUseCase
import app.home.HomeActiveCaloriesState
import app.home.HomeBannerState
import app.home.HomeDistanceState
import app.home.HomeLotteryState
import app.home.HomeTopDataState
import app.home.HomeViewState
import app.home.homeLoadCoroutine
import app.home.ObserveLotteryFlowAction
import app.home.reviewPromptCoroutine
import app.media.DateTimeUtils
import app.usecase.FetchRecordUseCase
import app.viewdata.ChallengeCompletedViewDataModel
import app.viewdata.HomePopupDetailMapperHolder
import app.viewdata.HomePopupsViewDataModel
import app.viewdata.LotteryViewDataModel
import androidx.lifecycle.viewModelScope
import health.usecases.BonusChallengeUseCase
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    val getFirstBonusChallengeUseCase: BonusChallengeUseCase,
    val increaseLotteryDrawCountUseCase: ObserveSummaryUseCase,
    val getHomePopupsUseCase: FetchRecordUseCase,
    val homePopupsMapper: HomePopupDetailMapperHolder
) : BaseViewModel(
    getFirstBonusChallengeUseCase,
    increaseLotteryDrawCountUseCase,
    getHomePopupsUseCase
) {
    val homeState = MutableStateFlow(HomeViewState())
    val lotteriesState = MutableStateFlow(HomeLotteryState())
    val bonusState = MutableStateFlow(HomeTopDataState(0, 0))
    val popupsState = MutableStateFlow(HomeDistanceState(null))
    val challengeState = MutableStateFlow(HomeActiveCaloriesState(null))
    val lotteryCountState = MutableStateFlow(0)
    val drawState = MutableStateFlow(HomeBannerState())

    val popupsLiveData = MutableLiveData<Box<ChallengeCompletedViewDataModel>>()
    val navigationLiveData = MutableLiveData<Box<Unit>>()
    val messageLiveData = MutableLiveData<Box<Unit>>()
    val lotteryCountLiveData = MutableLiveData<Box<Int>>()
    val scoreByKey = HashMap<String, Float>()
    val eventLiveData = MutableLiveData<Box<HomePopupsViewDataModel>>()

    override fun handleEvent(event: Settings2?) {
        // An event that is itself a HomeViewState replaces the whole state; any other event, or
        // null, resets it to defaults.
        homeState.update { (event as? HomeViewState) ?: HomeViewState() }
    }

    fun observeLotteries() {
        viewModelScope.launch { ObserveLotteryFlowAction(this@HomeViewModel)() }
    }

    fun reviewPrompt(hasDrawInPrivatePromotion: Boolean) {
        viewModelScope.launch { reviewPromptCoroutine(this@HomeViewModel, hasDrawInPrivatePromotion) }
    }

    fun refreshHome() {
        val screen = "home"
        this.viewModelScope.launch {
            homeLoadCoroutine(this@HomeViewModel, screen)
        }
    }

    fun updateLotteries(lotteries: List<LotteryViewDataModel>) {
        // Each date is parsed with this pattern and moved to 23:59:59 of its day. A lottery is
        // kept only on a true result, so an unparsable date or a thrown exception drops it.
        val todayLotteries = lotteries.filter {
            DateTimeUtils.parseDateTime(it.date, "yyyy-MM-dd'T'HH:mm")
                ?.withHour(23)?.withMinute(59)?.withSecond(59)?.let { withDate ->
                    try {
                        val currentDate = LocalDateTime.now()
                        // A lottery dated today at 10:00 becomes 23:59:59 today, which is after
                        // now and before the end of today, so it is kept. Yesterday's dates fail
                        // the first test, and tomorrow's fail the second.
                        currentDate.isBefore(withDate) && currentDate.with(LocalTime.MAX)
                            .isAfter(withDate)
                    } catch (e: Exception) {
                        false
                    }
                } == true
        }
        val tomorrowLotteries = lotteries.filter {
            DateTimeUtils.parseDateTime(it.date, "yyyy-MM-dd'T'HH:mm")
                ?.withHour(23)?.withMinute(59)?.withSecond(59)?.let { withDate ->
                    try {
                        val currentDate = LocalDateTime.now().plusDays(1)
                        // This is the same test shifted by one day: 23:59:59 of the lottery's day
                        // must lie strictly between the start and the end of tomorrow.
                        currentDate.with(LocalTime.MAX).isAfter(withDate) && currentDate.with(
                            LocalTime.MIN
                        ).isBefore(withDate)
                    } catch (e: Exception) {
                        false
                    }
                } == true
        }
        // Both lists are set in one update, so collectors never see one list refreshed without the
        // other.
        lotteriesState.update {
            it.copy(todayLotteries = todayLotteries, tomorrowLotteries = tomorrowLotteries)
        }
    }
}
