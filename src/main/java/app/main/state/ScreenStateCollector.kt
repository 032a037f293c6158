/*
 * Maps each mission-detail result into a StateDataHolder that carries only the user view data and
 * the challenge state. Each is mapped only when present, and the holder is emitted to the
 * downstream collector.
 */
package app.main.state

import app.mission.usecase.MissionDetailUseCase
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateCollector(
    private val collector: FlowCollector<StateDataHolder>,
    private val viewModel: MainViewModel
) : FlowCollector<MissionDetailUseCase.Result> {

    override suspend fun emit(value: MissionDetailUseCase.Result) {
        // A null userInfo still produces an emission, with a null user entry.
        val userInfoViewDataModel =
            value.userInfo?.let { viewModel.userInfoMapper.toViewDataModel(it) }
        val mainChallengeState =
            value.challengeInfo?.let { viewModel.toChallengeState(it) }
        collector.emit(
            StateDataHolder(
                userInfoViewDataModel,
                mainChallengeState,
            )
        )
    }
}
