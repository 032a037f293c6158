/*
 * Loads the weekly active-energy summary into the view model's shared activeEnergyState. collect
 * runs the week use case's flow, and each emitted value goes through LoadCollector, which stores
 * it and clears isLoading. An upstream failure goes to LoadErrorHandler, which records only the
 * error.
 */
package app.brimeria

import app.viewdata.ActiveEnergyParams
import app.viewdata.BrimeRiaSummary
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.active_energy.ActiveBrimeRiaViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class ActiveEnergyLoadCollector(
    private val model: ActiveBrimeRiaViewModel,
    private val params: ActiveEnergyParams
) {
    suspend fun collect() {
        // Suspends until the flow ends. After catch handles a failure the flow completes without
        // rethrowing, so no more summaries arrive. The cast sits after catch, so a failing cast is
        // not routed to LoadErrorHandler.
        model.getActiveEnergyByWeekUseCase(params)
            .catch { LoadErrorHandler(model).handle(it) }
            .collect { LoadCollector(model).emit(it as BrimeRiaSummary) }
    }

    class LoadCollector(private val model: ActiveBrimeRiaViewModel) : FlowCollector<BrimeRiaSummary> {
        override suspend fun emit(value: BrimeRiaSummary) {
            // A new weekly summary always clears isLoading. update may retry this lambda.
            model.activeEnergyState.update { state ->
                state.copy(
                    summary = value,
                    isLoading = false,
                )
            }
        }
    }

    class LoadErrorHandler(private val model: ActiveBrimeRiaViewModel) {
        /**
         * isLoading is left untouched, so if it was true when the failure came, it stays true.
         */
        fun handle(throwable: Throwable) {
            model.activeEnergyState.update { state ->
                state.copy(
                    error = throwable.toApiError()
                )
            }
        }
    }
}
