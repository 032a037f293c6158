/*
 * Sets the view model's isLoading to the value fixed at construction, leaving the rest of uiState
 * as it was.
 */
package app.stepdetail

import jp.co.valvilio.health.android.presentation.ui.main.record.step.StepDetailViewModel
import kotlinx.coroutines.flow.update

class LoadingStateUpdater(private val viewModel: StepDetailViewModel, private val loading: Boolean) {
    fun update() {
        viewModel.uiState.update {
            it.copy(isLoading = loading)
        }
    }
}
