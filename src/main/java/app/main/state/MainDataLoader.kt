/*
 * Loads the main screen's weekly data. The held lists are packed into use-case parameters, and the
 * use case's flow is collected through ChartFlowMapper. Each mapped StateDataHolder is then spread
 * into the view model's user, challenge, banner and top-banner states and events. The call
 * suspends until the flow completes, and errors end collection without surfacing.
 */
package app.main.state

import app.dialog.Box
import app.data.health.ActiveCaloriesViewModelData
import app.data.health.ActivityDurationViewModelData
import app.data.health.BloodPressureViewModelData
import app.data.health.BodyFatViewModelData
import app.data.health.BMIViewModelData
import app.data.health.DistanceViewDataModel
import app.data.health.HeartRateViewModelData
import app.data.health.HeightViewModelData
import app.data.health.SleepingTimeViewModelData
import app.data.health.StepsViewDataModel
import app.data.health.WeightViewModelData
import app.home.state.WeeklyHealthUseCase
import app.util.postUnitValue
import java.time.LocalDateTime
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class MainDataLoader(
    private val viewModel: MainViewModel,
    private val pace: List<StepsViewDataModel>,
    private val distance: List<DistanceViewDataModel>,
    private val activeCalories: List<ActiveCaloriesViewModelData>,
    private val weight: List<WeightViewModelData>,
    private val height: List<HeightViewModelData>,
    private val bloodPressure: List<BodyFatViewModelData>,
    private val temprature: List<BMIViewModelData>,
    private val glucose: List<HeartRateViewModelData>,
    private val heartRate: List<BloodPressureViewModelData>,
    private val calories: List<SleepingTimeViewModelData>,
    private val activity: List<ActivityDurationViewModelData>,
    private val chartDataType: String
) {
    /**
     * Must run in a coroutine. It returns only after the use case's flow completes or fails, and
     * states keep whatever earlier emissions wrote.
     */
    suspend fun load() {
        // Arguments are positional, so their order must follow the Params constructor.
        val params = WeeklyHealthUseCase.Params(
            pace, distance, activeCalories, weight, height, bloodPressure,
            temprature, glucose, heartRate, calories, activity
        )
        // Each emission passes through ChartFlowMapper before the collector below writes it into
        // the view model.
        viewModel.createVitalActivitiesUseCase.execute(params)
            // Failures while loading are swallowed.
            .catch { }
            .collect(ChartFlowMapper(FlowCollector { result ->
                    viewModel.lastFormattedDate = chartDataType
                    // This runs on every emission, so a null mapped user clears the previous
                    // userInfo.
                    viewModel.userInfoState.update { it.copy(userInfo = result.userInfoViewDataModel) }

                    // A null challenge state keeps the previous challengeState and posts no update
                    // event.
                    result.mainChallengeState?.let { info ->
                        viewModel.challengeState.update { info }
                        viewModel.challengeUpdatedEvent.postUnitValue()
                    }

                    // The list is posted whether or not it is empty; only challengeEventsReceived
                    // depends on that check.
                    result.challengeEventList?.let {
                        viewModel.challengeEvents.value = Box(it)
                        if (it.isNotEmpty()) {
                            viewModel.challengeCompletedEvent.postUnitValue()
                        }
                    }
                    // The banner state is replaced wholesale, marked as loaded and stamped with
                    // the current time, even when the banner list is null.
                    viewModel.bannerState.update {
                        BannerState(result.bannerViewDataList, true, LocalDateTime.now())
                    }
                    // The list is read back from bannerState after the update. When it is null, no
                    // groupBannersEvent is posted.
                    val savedBannerList = viewModel.bannerState.value.groupBanners
                    savedBannerList?.let { viewModel.groupBannersEvent.value = Box(it) }
                    // A null top banner keeps the previous topBannerState.
                    result.topDataBanner?.let { topData ->
                        viewModel.topBannerState.update {
                            TopBannerDataState(topData)
                        }
                    }
            }, viewModel))
    }
}
