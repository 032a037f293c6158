/*
 * Collects registerPnpClientUseCase's flow only for its effects, discarding each emitted string
 * and silencing any error.
 */
package app.main.state

import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch

internal class ObserveStringFlowLambda(
    private val viewModel: MainViewModel
) {
    suspend fun invoke() {
        viewModel.registerPnpClientUseCase.invoke(null).catch { }.collect(NoopStringCollector)
    }
}
