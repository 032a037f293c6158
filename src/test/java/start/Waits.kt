package start

import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import healthserver.HealthServer
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.login.LoginRakutenActivity
import jp.co.valvilio.health.android.presentation.ui.registration.ProfileRegistrationActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity

/** Runs the main looper until [value] gives a result (background work gets real time meanwhile), for at most 20 s. */
fun <T> waitFor(what: String, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("$what did not happen")
}

/**
 * The sign-in's host as the start command has it: the health-server stand-in with its setting, the
 * ID SDK's start-up, no app that offers a custom-tabs service, and unbinding that calls no
 * onServiceDisconnected (as on Android).
 */
fun startSignInHost(app: Application) {
    System.setProperty(HealthServer.URL_PROPERTY, HealthServer.start().toString())
    Robolectric.setupContentProvider(InitializationProvider::class.java) // the ID SDK's start-up
    shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
}

/** Taps the login button, plays the system's part of the browser sign-in, and returns the intent that opens registration. */
fun signInOnLoginScreen(app: Application): Intent {
    val login = Robolectric.buildActivity(LoginRakutenActivity::class.java).setup()
    login.get().findViewById<View>(R.id.button_login_rakuten).performClick()
    val result = waitFor("the sign-in result") {
        shadowOf(app).nextStartedService?.let { Robolectric.buildService(Class.forName(it.component!!.className).asSubclass(Service::class.java), it).create().startCommand(0, 1) }
        shadowOf(app).nextStartedActivity?.let { intent ->
            if (intent.component?.className == AuthorizationManagementActivity::class.java.name) {
                Robolectric.buildActivity(AuthorizationManagementActivity::class.java, intent).create(); null
            } else intent.takeIf { it.component?.className == LoginRakutenActivity::class.java.name }
        }
    }
    login.newIntent(result)
    return waitFor("registration") { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProfileRegistrationActivity::class.java.name } }
}
