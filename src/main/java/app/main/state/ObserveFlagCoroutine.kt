package app.main.state

import app.dialog.Box
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch

suspend fun observeFlag(viewModel: MainViewModel) {
    // Upstream errors are swallowed, so collection ends quietly. Each value is wrapped in a Box
    // before it is posted.
    viewModel.flagRepository.flagFlow(null).catch { }.collect { value ->
        viewModel.flagEvent.k(Box(value))
    }
}
