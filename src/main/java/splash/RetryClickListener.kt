/*
 * Re-runs the force update check in the splash view model's scope on click, so the work is tied to
 * the view model rather than the dialog.
 */
package splash

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.health.android.presentation.ui.splash.SplashActivity
import kotlinx.coroutines.launch

internal class RetryClickListener(
    private val activity: SplashActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, index: Int) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            checkForceUpdate(viewModel)
        }
    }
}
