package app.time.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Base of the app's @AndroidEntryPoint broadcast receivers, in place of the base class Hilt
 * generates for them. Subclasses call super.onReceive first; member injection is done by the
 * app component (AppComponent.injectAppUpgradeReceiver), not here.
 */
abstract class BaseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
