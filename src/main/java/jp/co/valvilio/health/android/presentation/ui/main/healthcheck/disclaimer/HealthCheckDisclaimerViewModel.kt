/*
 * Backs a disclaimer screen whose only state is uiState. handleEvent resets it to a fresh
 * HealthCheckDisclaimerViewState regardless of the event, and the registration use case is handed
 * to BaseViewModel without being called here.
 */
package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.disclaimer

import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.healthcheck.disclaimer.HealthCheckDisclaimerViewState
import domain.usecase.UpdateRegistrationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HealthCheckDisclaimerViewModel(val updateHealthCheckRegistrationUseCase: UpdateRegistrationUseCase): BaseViewModel(updateHealthCheckRegistrationUseCase){
    val uiState = MutableStateFlow(HealthCheckDisclaimerViewState())

    override fun handleEvent(event: Settings2?) {
        uiState.update { HealthCheckDisclaimerViewState() }
    }
}
