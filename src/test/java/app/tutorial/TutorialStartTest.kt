package app.tutorial

import android.os.Looper
import app.data.repository.HealthCheckRepository
import app.health2.SetFlagWithErrorUseCase
import app.health2.SetKindWithErrorUseCase
import java.lang.reflect.Proxy
import jp.co.valvilio.health.android.presentation.ui.tutorial.TutorialViewModel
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
 * The tutorial's start and skip buttons: the tutorial is stored as shown, and only then does the
 * screen's state redirect to the login screen (3).
 */
@RunWith(RobolectricTestRunner::class)
class TutorialStartTest {

    @Test
    fun finishingTheTutorialStoresItAndRedirectsToLogin() {
        val stored = mutableListOf<Boolean>()
        val repository = Proxy.newProxyInstance(
            HealthCheckRepository::class.java.classLoader,
            arrayOf(HealthCheckRepository::class.java),
        ) { _, method, args ->
            if (method.name == "setPrivacyAccepted") {
                stored += args[0] as Boolean
                flowOf(Unit)
            } else throw UnsupportedOperationException(method.name)
        } as HealthCheckRepository
        val context = RuntimeEnvironment.getApplication()
        val viewModel = TutorialViewModel(
            SetKindWithErrorUseCase(context, repository, Dispatchers.Unconfined),
            SetFlagWithErrorUseCase(context, repository, Dispatchers.Unconfined),
        )

        viewModel.updateTutorialScreenDisplayed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), stored)
        assertEquals(TutorialState(redirectInfo = Redirect(3, null)), viewModel.tutorialState.value)
    }
}
