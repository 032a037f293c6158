package app.time.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.viewmodel.injectReceiver

/**
 * Base of the app's @AndroidEntryPoint broadcast receivers, in place of the base class Hilt
 * generates for them. Subclasses call super.onReceive first, which injects their members from the
 * app component (AppComponent.injectAppUpgradeReceiver).
 */
abstract class BaseReceiver : BroadcastReceiver() {
    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        if (!injected) {
            injectReceiver(this, context)
            injected = true
        }
    }
}
