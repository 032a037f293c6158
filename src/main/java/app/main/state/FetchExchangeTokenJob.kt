/*
 * Asks the activity's auth helper for an exchange token and, only on a successful non-null result,
 * passes it to FetchTokenAction in the view model's scope; a failed call is dropped without any
 * state change.
 */
package app.main.state

import androidx.lifecycle.viewModelScope
import app.util.AppHelper
import jp.co.valvilio.health.android.presentation.ui.main.MainActivity
import kotlinx.coroutines.launch

/**
 * Requests an exchange token and, on success, hands it to the view model.
 */
class FetchExchangeTokenJob(private val activity: MainActivity) {
    suspend fun fetch() {
        val result = activity.authHelper.exchangeToken(
            "https://prod.api-catalogue.gateway-api.example",
            AppHelper.pushNotificationEvents.toSet(),
        )
        if (result.isSuccess) {
            result.getOrNull()?.let { exchangeToken ->
                val model = activity.viewModel
                // Launched in viewModelScope, so fetch returns without waiting for the action to
                // finish.
                model.viewModelScope.launch {
                    FetchTokenAction(model, exchangeToken)()
                }
            }
        }
    }
}
