/*
 * Collects the first-bonus-challenge flow from HomeViewModel and posts each non-null result,
 * wrapped in Box, to popupsLiveData for display. Errors thrown upstream are routed to
 * FlowErrorHandler through catch, and after that the flow emits nothing more.
 */
package app.home

import app.dialog.Box
import app.viewdata.ChallengeCompletedViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class ObserveLotteryFlowAction(
    private val viewModel: HomeViewModel
) {

    /**
     * Handle lottery flow
     */
    suspend operator fun invoke() {
        viewModel.getFirstBonusChallengeUseCase(null)
            .catch { FlowErrorHandler().invoke(this, it) }
            .collect(LotteryFlowCollector(viewModel))
    }

    class LotteryFlowCollector(
        private val viewModel: HomeViewModel
    ) : FlowCollector<ChallengeCompletedViewDataModel?> {
        override suspend fun emit(value: ChallengeCompletedViewDataModel?) {
            // A null emission is skipped, so no popup is posted for it.
            value?.let {
                // postValue works from any thread. If several values are posted before the main
                // thread runs, only the last one is delivered.
                viewModel.popupsLiveData.postValue(Box(it))
            }
        }
    }

    class FlowErrorHandler {
        suspend operator fun invoke(
            flowCollector: FlowCollector<*>,
            throwable: Throwable
        ) {
        }
    }
}
