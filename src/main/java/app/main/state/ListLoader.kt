package app.main.state

import app.dialog.Box
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ListLoader(private val viewModel: MainViewModel) {
    suspend fun load() {
        // Input is null; each result goes to trackingEvents wrapped in Box, and errors are dropped.
        viewModel.trackingUserUseCase.execute(null)
            .catch {  }
            .collect { viewModel.trackingEvents.value = Box(it) }
    }
}
