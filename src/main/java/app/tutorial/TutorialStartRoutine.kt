/*
 * Marks the tutorial as already displayed and records the outcome in the tutorial state. Each call
 * launches a coroutine in the view model's scope that runs the use case with true. If it fails, an
 * ApiError is stored in tutorialState.
 */
package app.tutorial

import androidx.lifecycle.viewModelScope
import app.error.toApiError
import net.dorveza.Redirect
import jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class TutorialStartRoutine(private val viewModel: TutorialViewModel) {

    operator fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.setIsTutorialScreenDisplayedUseCase.execute(true)
                .catch { throwable ->
                    viewModel.tutorialState.update { currentState -> currentState.copy(error = throwable.toApiError()) }
                }
                .collect {
                    // Each value emitted by the use case sets a new Redirect to the login screen (3) in the state.
                    viewModel.tutorialState.update { currentState ->
                        currentState.copy(redirectInfo = Redirect(3, null))
                    }
                }
        }
    }
}
