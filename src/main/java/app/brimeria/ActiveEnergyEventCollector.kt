/*
 * Loads the monthly active-energy summary into the view model's shared activeEnergyState. collect
 * runs the month use case's flow, and each emitted value goes through EventCollector, which stores
 * it and clears isLoading. An upstream failure goes to EventErrorHandler, which records only the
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

class ActiveEnergyEventCollector(
    private val model: ActiveBrimeRiaViewModel,
    private val params: ActiveEnergyParams
) {
    /**
     * Suspends until the flow ends. After catch handles a failure the flow completes without
     * rethrowing, so no more summaries arrive. The cast sits after catch, so a failing cast is not
     * routed to EventErrorHandler.
     */
    suspend fun collect() {
        model.getActiveEnergyByMonthUseCase(params)
            .catch { EventErrorHandler(model).handle(it) }
            .collect { EventCollector(model).emit(it as BrimeRiaSummary) }
    }

    class EventCollector(private val model: ActiveBrimeRiaViewModel) : FlowCollector<BrimeRiaSummary> {
        override suspend fun emit(value: BrimeRiaSummary) {
            // A new monthly summary always clears isLoading. update may retry this lambda.
            model.activeEnergyState.update { state ->
                state.copy(
                    summary = value,
                    isLoading = false,
                )
            }
        }
    }

    class EventErrorHandler(private val model: ActiveBrimeRiaViewModel) {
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
