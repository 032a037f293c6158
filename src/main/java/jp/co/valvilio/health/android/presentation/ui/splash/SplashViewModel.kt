/*
 * Holds the state that the splash screen reacts to, and exposes its injected helpers publicly so
 * the top-level splash functions can reach them. uiState is collected by the activity for
 * redirects and errors. The two Box-wrapped LiveData fields carry one-shot results that start the
 * next startup step.
 */
package jp.co.valvilio.health.android.presentation.ui.splash

import androidx.lifecycle.MutableLiveData
import app.dialog.Box
import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.health.model.AppInfo
import app.health2.ObserveRoutineUseCase
import iam.IamHelper
import app.network3.ConnectivityChecker
import app.remoteconfig.SpotConsentProvider
import app.session.AuthHelper
import health.profile.PnpStatusUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import splash.SplashViewState

/**
 * The two use cases go to BaseViewModel and are also kept as public properties here.
 */
internal class SplashViewModel(getAppInfoUseCase: ObserveRoutineUseCase,
                               logoutUserUseCase: PnpStatusUseCase,
                               firebaseRemoteConfigHelper: SpotConsentProvider,
                               authHelper: AuthHelper,
                               networkHelper: ConnectivityChecker,
                               iamHelper: IamHelper):
    BaseViewModel(getAppInfoUseCase, logoutUserUseCase) {

    val getAppInfoUseCase: ObserveRoutineUseCase = getAppInfoUseCase
    val logoutUserUseCase: PnpStatusUseCase = logoutUserUseCase
    val firebaseRemoteConfigHelper: SpotConsentProvider = firebaseRemoteConfigHelper
    val authHelper = authHelper
    val networkHelper: ConnectivityChecker = networkHelper
    val iamHelper = iamHelper
    /**
     * Starts at "7.0.0" until something updates it.
     */
    val _appVersion = MutableStateFlow("7.0.0")
    val appInfoResult = MutableLiveData<Box<AppInfo>>()
    val forceUpdateResult = MutableLiveData<Box<Unit>>()

    /**
     * Public and mutable so the splash helpers can post redirects or exceptions for the activity
     * to collect.
     */
    val uiState = MutableStateFlow(value = SplashViewState())

    /**
     * The argument is ignored, so any call, with or without an event, resets the state.
     */
    override fun handleEvent(event: Settings2?) {
        // Resets the state so a redirect or error is handled only once
        uiState.update { SplashViewState() }
    }
}
