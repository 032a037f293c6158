/*
 * Reacts to the app's own package being replaced by starting the injected session controller on a
 * background IO coroutine and logging any exception it throws.
 */
package jp.co.valvilio.health.android.presentation.receiver

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.LogHub
import app.prefs.SessionController
import app.time.receiver.BaseReceiver

@AndroidEntryPoint
class AppUpgradeReceiver : BaseReceiver() {
    @Inject
    lateinit var prefsHelper: SessionController
    override fun onReceive(context: Context, intent: Intent) {
        // With @AndroidEntryPoint, Hilt injects the fields during the super call, so it has to
        // come before prefsHelper is used.
        super.onReceive(context, intent)
        when (intent.action) {
            // Only ACTION_MY_PACKAGE_REPLACED is handled; any other action falls through the when
            // and does nothing.
            Intent.ACTION_MY_PACKAGE_REPLACED -> GlobalScope.launch(Dispatchers.IO) {
                try {
                    prefsHelper.start()
                } catch (ex: Exception) {
                    LogHub.instance.logException(ex)
                }
            }
        }
    }
}
