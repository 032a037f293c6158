/*
 * Collects the view model's first-bonus-challenge flow, invoked with a null argument, and writes
 * the result into the view model's mutable state. It relies on that mutable field being reachable
 * from outside the view model.
 */
package app.state.bonus

import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.home.bonus.BonusChallengeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

// Runs the first bonus challenge use case and ends the loading state, keeping any error.
class ViewModelErrorCollector(private val viewModel: BonusChallengeViewModel) {
    suspend fun collect() {
        viewModel.displayFirstBonusChallengeUseCase.invoke(null)
            .catch { throwable ->
                viewModel._bonusChallengeState.update {
                    it.copy(
                        isLoading = false,
                        exception = throwable.toApiError()
                    )
                }
            }
            .collect {
                // The emitted value is discarded, and each emission only clears the loading flag.
                viewModel._bonusChallengeState.update {
                    it.copy(isLoading = false)
                }
            }
    }
}
