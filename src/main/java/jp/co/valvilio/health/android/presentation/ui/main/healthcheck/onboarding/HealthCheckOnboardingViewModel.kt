/*
 * Drives the health-check onboarding screen. It keeps one view state, which handleEvent resets,
 * and completes onboarding by handing itself to OnboardingStartLambda. The single use case is
 * given to BaseViewModel.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.onboarding

import app.dialog.BaseViewModel
import app.healthcheck.onboarding.OnboardingStartLambda
import app.dialog.Settings2
import androidx.lifecycle.viewModelScope
import app.healthcheck.onboarding.HealthCheckOnboardingViewState
import domain.usecase.SetRegisterFlagUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HealthCheckOnboardingViewModel(
	val setIsHealthCheckOnboardingDisplayedUseCase: SetRegisterFlagUseCase
) : BaseViewModel(setIsHealthCheckOnboardingDisplayedUseCase) {
	val onboardingState = MutableStateFlow(HealthCheckOnboardingViewState())

	/**
	 * Every event, null included, replaces the onboarding state with a default instance.
	 */
	final override fun handleEvent(event: Settings2?) {
		onboardingState.update {
			HealthCheckOnboardingViewState()
		}
	}

	/**
	 * Each call builds a new OnboardingStartLambda around this view model and invokes it at once,
	 * so repeated calls run it again.
	 */
	fun completeOnboarding() {
		// OnboardingStartLambda collects the write and then sets redirect 14 (the scan).
		OnboardingStartLambda(this)()
	}
}
