/*
 * Collects the mission detail use case up to maxAttempts + 1 times, stopping at the first pass in
 * which RetryStateCollector sees any emission. Each result updates challenge and user info state
 * and marks the shared BooleanRef, which the loop checks after every pass. On success the loading
 * flag is cleared after the loop; when the last attempt ends in an exception, the catch block
 * clears it and starts LoadTodayStatsAction instead.
 */
package app.main.state

import androidx.lifecycle.viewModelScope
import app.mission.usecase.MissionDetailUseCase
import app.util.postUnitValue
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the mission details, retrying up to [maxAttempts] more times until a result has been
 * collected, and then clears the loading flag of the screen state.
 */
class RetryRefreshLoop(
    private val maxAttempts: Int,
    private val viewModel: MainViewModel,
    private val key: String,
) {
    suspend fun refresh() {
        // A negative count makes no attempt at all and leaves the loading flag as it is.
        if (maxAttempts < 0) return

        val isSuccess = Ref.BooleanRef()
        var attempt = 0
        // With maxAttempts 2 the passes run with attempt 0, 1 and 2; after a third failed pass the
        // method returns.
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val collectedFlow = (viewModel
                .createLotteriesUseCase
                .execute(MissionDetailUseCase.Params(key)) as Flow<MissionDetailUseCase.Result>)
                .catch {
                    // Once the last attempt has failed, start LoadTodayStatsAction and stop loading.
                    if (attempt == maxAttempts) {
                        viewModel.viewModelScope.launch {
                            LoadTodayStatsAction(viewModel)()
                        }
                        viewModel.dataStatus.update { it.copy(isLoading = false) }
                    }
                }

            collectedFlow.collect(
                ScreenStateCollector(RetryStateCollector(isSuccess, viewModel), viewModel)
            )

            if (isSuccess.element) break
            if (attempt == maxAttempts) return
            attempt++
        }
        viewModel.dataStatus.update { it.copy(isLoading = false) }
    }

    private class RetryStateCollector(
        private val isSuccess: Ref.BooleanRef,
        private val viewModel: MainViewModel,
    ) : FlowCollector<StateDataHolder> {
        override suspend fun emit(value: StateDataHolder) {
            val state = value.mainChallengeState
            if (state != null) {
                viewModel.challengeState.value = state
                viewModel.challengeUpdatedEvent.postUnitValue()
            }
            val userInfoViewDataModel = value.userInfoViewDataModel
            if (userInfoViewDataModel != null)
                viewModel.userInfoState.value = MainUserInfoState(userInfoViewDataModel)
            // Any emission counts as success, even one whose parts are all null.
            isSuccess.element = true
        }
    }
}
