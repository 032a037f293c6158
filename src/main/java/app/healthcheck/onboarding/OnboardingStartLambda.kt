/*
 * Marks health check onboarding as displayed when invoked. It launches in the view model's scope,
 * runs the use case flow with true and writes the outcome into onboardingState. A thrown error is
 * stored as an ApiError in exception, and each emitted value sets redirect to Redirect(14, null).
 */
package app.healthcheck.onboarding

import app.error.toApiError
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.onboarding.HealthCheckOnboardingViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.dorveza.Redirect

class OnboardingStartLambda(val viewModel: HealthCheckOnboardingViewModel) {

    operator fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.setIsHealthCheckOnboardingDisplayedUseCase(true)
                .catch { error ->
                    viewModel.onboardingState.update {
                        it.copy(exception = error.toApiError())
                    }
                }
                .collect {
                    viewModel.onboardingState.update {
                        it.copy(redirect = Redirect(14, null))
                    }
                }
        }

    }
}
