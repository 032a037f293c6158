package app.healthcheck

import android.os.Looper
import app.data.repository.HealthCheckRepository
import domain.usecase.GetHealthCheckListUseCase
import domain.usecase.SetRegisterFlagUseCase
import java.lang.reflect.Proxy
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.onboarding.HealthCheckOnboardingViewModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.registerdata.HealthCheckRegisterDataViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import net.dorveza.Redirect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The health-check register screen redirects to the onboarding (13) until the onboarding screen
 * has stored itself as shown, and to the scan (14) after that. Both screens go through their real
 * use cases; the repository is a stand-in keeping the one flag (HealthRepositoryImpl does not
 * compile yet).
 */
@RunWith(RobolectricTestRunner::class)
class HealthCheckRegisterRoutingTest {

    @Test
    fun redirectsToOnboardingUntilItWasShownThenToScan() {
        var onboardingDisplayed = false
        val repository = Proxy.newProxyInstance(
            HealthCheckRepository::class.java.classLoader,
            arrayOf(HealthCheckRepository::class.java),
        ) { _, method, args ->
            when (method.name) {
                "setSyncEnabled" -> { onboardingDisplayed = args[0] as Boolean; flowOf(Unit) }
                "isHealthCheckEnabled" -> flowOf(onboardingDisplayed)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as HealthCheckRepository
        val context = RuntimeEnvironment.getApplication()
        val register = HealthCheckRegisterDataViewModel(
            GetHealthCheckListUseCase(repository, Dispatchers.Unconfined),
            HealthCheckEditDataMapper(context),
        )

        register.getRegisterStatus()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Redirect(13, null), register.uiState.value.redirect)

        HealthCheckOnboardingViewModel(
            SetRegisterFlagUseCase(context, repository, Dispatchers.Unconfined),
        ).completeOnboarding()
        shadowOf(Looper.getMainLooper()).idle()

        register.getRegisterStatus()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Redirect(14, null), register.uiState.value.redirect)
    }
}
