package app.main.state

import app.viewdata.HealthCheckEditData
import jp.co.valvilio.health.android.presentation.ui.main.MainViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class DataRefreshLambda(private val viewModel: MainViewModel, private val source: HealthCheckEditData?) {
    suspend fun refresh() {
        // The temporary data is reloaded once per emitted result; any failure is dropped without logging.
        viewModel.setHealthCheckTemporaryDataUseCase.execute(source)
            .catch {  }
            .collect { viewModel.loadDefaultState() }
    }
}
