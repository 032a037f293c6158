/*
 * Adapts the use case's result flow to StateDataHolder collectors: user info, challenge info and
 * each banner are mapped through the view model's mappers, missing parts stay null, and the
 * completed event passes through unchanged.
 */
package app.main.state

import app.home.state.DailyHealthUseCase
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each daily health result to a [StateDataHolder] and passes it on to [collector].
 */
class ViewModelCollector(
    private val collector: FlowCollector<StateDataHolder>,
    private val viewModel: MainViewModel,
) : FlowCollector<DailyHealthUseCase.Result> {
    override suspend fun emit(value: DailyHealthUseCase.Result) {
        val stateDataHolder = StateDataHolder(
            value.userInfo?.let { viewModel.userInfoMapper.toViewDataModel(it) },
            value.challengeInfo?.let { viewModel.toChallengeState(it) },
            value.challengeCompletedEvent,
            value.bannerList?.map { viewModel.groupBannerMapper.map(it) },
        )
        collector.emit(stateDataHolder)
    }
}
