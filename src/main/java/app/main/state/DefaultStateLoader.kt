/*
 * Collects the temporary health-check data use case, called with null, and wraps each emitted
 * value in a new HealthCheckTemporaryDataState; caught errors leave the state unchanged.
 */
package app.main.state

import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class DefaultStateLoader(
    private val viewModel: MainViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        viewModel.getHealthCheckTemporaryDataUseCase.execute(null)
            .catch {
            }
            .collect { data ->
                viewModel.healthCheckTemporaryDataState.update {
                    return@update HealthCheckTemporaryDataState(data)
                }
            }
    }
}
