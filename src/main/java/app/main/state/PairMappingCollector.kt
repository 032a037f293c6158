package app.main.state

import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import api.response.ChallengeResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * ラムダの代替クラス
 * Pairを状態に変換して流す
 */
class PairMappingCollector<T>(private val collector: FlowCollector<MainChallengeState>, val viewModel: MainViewModel) : FlowCollector<T> {
    /**
     * Upstream values must be Pair<ChallengeResponse, Int>. The cast checks only for Pair, not for
     * its element types.
     */
    override suspend fun emit(value: T) = collector.emit(viewModel.toChallengeState(value as Pair<ChallengeResponse, Int>))
}
