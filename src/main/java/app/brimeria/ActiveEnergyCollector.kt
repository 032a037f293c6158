package app.brimeria

import app.viewdata.ActiveEnergyParams
import app.viewdata.BrimeRiaSummary
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.active_energy.ActiveBrimeRiaViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class ActiveEnergyCollector(
    private val model: ActiveBrimeRiaViewModel,
    private val params: ActiveEnergyParams
) {
    suspend fun collect() {
        // catch only covers the use case flow, and an exception thrown inside UiStateCollector is
        // not caught here.
        model.getActiveEnergyByDayUseCase(params)
            .catch { CollectErrorHandler(model).handle(it) }
            .collect { UiStateCollector(model).emit(it as BrimeRiaSummary) }
    }

    class UiStateCollector(private val model: ActiveBrimeRiaViewModel) : FlowCollector<BrimeRiaSummary> {
        override suspend fun emit(value: BrimeRiaSummary) {
            // Each summary replaces the last one and clears isLoading. update may
            // rerun this lambda, so it must have no side effects.
            model.activeEnergyState.update { state ->
                state.copy(
                    summary = value,
                    isLoading = false,
                )
            }
        }
    }

    class CollectErrorHandler(private val model: ActiveBrimeRiaViewModel) {
        fun handle(throwable: Throwable) {
            // Only error is set, and summary and isLoading keep their last values.
            model.activeEnergyState.update { state ->
                state.copy(
                    error = throwable.toApiError()
                )
            }
        }
    }
}
