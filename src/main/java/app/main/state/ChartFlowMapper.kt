/*
 * Turns each weekly use-case result into a StateDataHolder and passes it to the downstream
 * collector. Each nullable part goes through the view model's matching mapper only when it is
 * present. Mapping runs inside the upstream flow's collection, before the downstream collector
 * sees anything.
 */
package app.main.state

import app.home.state.WeeklyHealthUseCase
import app.viewdata.GroupBannerViewDataModel
import app.viewdata.TopDataBannerViewDataModel
import app.viewdata.UserInfoViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class ChartFlowMapper(private val collector: FlowCollector<StateDataHolder>,private val viewModel: MainViewModel) : FlowCollector<WeeklyHealthUseCase.Result> {
    override suspend fun emit(value: WeeklyHealthUseCase.Result) {
        val userInfoViewDataModel: UserInfoViewDataModel? = value.userInfo?.let {
            viewModel.userInfoMapper.toViewDataModel(it)
        }

        val mainChallengeState: MainChallengeState? = value.challengeInfo?.let {
            viewModel.toChallengeState(it)
        }

        // The completed-event list is passed through unmapped.
        val challengeEventList = value.challengeCompletedEvent

        // A null banner list stays null rather than becoming empty, so a consumer can tell an
        // absent list from an empty one.
        val groupBannerList: List<GroupBannerViewDataModel>? = value.bannerList?.map { item ->
            viewModel.groupBannerMapper.map(item)
        }

        var topDataBannerViewDataModel: TopDataBannerViewDataModel? = null

        value.topDataBanner?.let { topDataApi ->
            topDataBannerViewDataModel = viewModel.topDataBannerMapper.map(topDataApi)
        }

        // The arguments are positional, so they must stay in the StateDataHolder constructor's
        // order.
        collector.emit(
            StateDataHolder(
                userInfoViewDataModel,
                mainChallengeState,
                challengeEventList,
                groupBannerList,
                topDataBannerViewDataModel,
            ))
    }

}
