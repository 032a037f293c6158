/*
 * Sends a named event through the view model's use case. Any failure is logged with its cause and
 * not rethrown.
 */
package app.main.state

import app.logging.LogHub
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class EvnerenErrorLogger(private val viewModel: MainViewModel, private val eventName: String) {
    suspend fun send() {
        // collect() with no action only runs the flow, and emitted values are ignored.
        viewModel.sendEvnerenEventUseCase.execute(eventName)
            .catch { LogHub.instance.logWithCause(it, "sendEvnerenEvent error") }
            .collect()
    }
}
