/*
 * Keeps the challenge state's unread count in step with readChallengeNotificationUseCase. Each
 * emitted count becomes notificationUnreadCount in a new MainChallengeState, and the four
 * challenge lists are copied over as they were.
 */
package app.main.state

import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal class ObserveNotificationCountLambda(
    private val viewModel: MainViewModel
) {
    suspend fun invoke() {
        // The empty catch swallows upstream errors, so a failure just ends collection without an
        // exception. invoke suspends until the flow completes.
        viewModel.readChallengeNotificationUseCase.invoke(null).catch { }.collect {
            viewModel.challengeState.update { state ->
                val challengeCompleted = state.challengeCompleted
                val challengeOngoing = state.challengeOngoing
                val challengeFinished = state.challengeFinished
                val challenges = state.challenges
                MainChallengeState(challengeCompleted, challengeOngoing, challengeFinished, challenges, it)
            }
        }
    }
}
