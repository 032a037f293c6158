/*
 * Collects the access-token use case's flow, dropping any error it throws, and stores each emitted
 * value in flagEvent wrapped in a Box.
 */
package app.main.state

import app.dialog.Box
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch

suspend fun observeFlag(viewModel: MainViewModel) {
    viewModel.isPnpAccessTokenFetchedUseCase.execute(null).catch { }.collect { value ->
        viewModel.flagEvent.value = Box(value)
    }
}
