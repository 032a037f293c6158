package app.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.crash.CrashlyticsHelper
import app.remoteconfig.SpotConsentProvider
import experiment.AbTestingInitializer
import installation.id.FirebaseInstallationsHelper
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pnp.PnpHelper

/** A stand-in of [T] with nothing fetched: each call answers the empty value of its type. */
internal inline fun <reified T> empty(): Provider<T> {
    val instance = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.returnType) {
            java.lang.Long.TYPE -> 0L
            java.lang.Integer.TYPE -> 0
            java.lang.Boolean.TYPE -> false
            String::class.java -> ""
            List::class.java -> emptyList<Any>()
            else -> null
        }
    } as T
    return Provider { instance }
}

/**
 * The app's graph as BaseApplication builds it (the A/B-testing SDK started first), with the four
 * singletons that Firebase's runtime backs replaced by [empty] stand-ins, and its view-model factories.
 */
internal fun graphWithoutFirebase(application: Application): ViewModelFactories {
    AbTestingInitializer.initialize(application)
    val component = BaseApplication.createComponent(application)
    component.crashReporter = empty<CrashlyticsHelper>()
    component.remoteConfigHelper = empty<SpotConsentProvider>()
    component.installationsHelper = empty<FirebaseInstallationsHelper>()
    component.pnpHelper = empty<PnpHelper>()
    return ViewModelFactories(component, component.newSubcomponentBuilder(), SavedStateHandle())
}

/**
 * The app's graph, built from the application as BaseApplication builds it, creates every view
 * model of the view-model map with its real use cases and repositories, under its own class name.
 * Firebase's runtime (crash reporting, remote config, installations, messaging) does not start on
 * this host, so the four singletons backed by it are the only bindings replaced, by stand-ins with
 * nothing fetched.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun everyViewModelOfTheMapIsBuilt() {
        val map = graphWithoutFirebase(RuntimeEnvironment.getApplication()).viewModelMap
        assertEquals(65, map.size)
        for ((name, provider) in map) {
            assertEquals(name, provider.get().javaClass.name)
        }
    }
}
