package jp.co.valvilio.health.android.presentation.ui.main.healthcheck.scan

import app.dialog.BaseViewModel
import app.dialog.Settings2
import app.healthcheck.scan.HealthCheckScanDataState
import app.healthcheck.scan.HealthCheckScanState
import app.healthcheck.scan.HealthCheckScanViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class HealthCheckScanViewModel : BaseViewModel() {

    val assessmentState = MutableStateFlow(HealthCheckScanViewState())
    val progressState = MutableStateFlow(HealthCheckScanDataState())
    /**
     * Starts at step 0 with no previous step, no analyzer restart and no leaving dialog.
     */
    val scanState = MutableStateFlow(HealthCheckScanState(0, 0, false, false))

    override fun handleEvent(event: Settings2?) {
        // Any event resets the view state to its defaults.
        assessmentState.update { HealthCheckScanViewState() }
    }

    /**
     * Asking for the current step again is a no-op, so the previous step and the flags stay as
     * they are.
     */
    fun setScanStep(step: Int, restartAnalyzerIfNecessary: Boolean) {
        if (scanState.value.currentState != step) {
            // The previous step is kept as the first value; the leaving dialog stays on once step 2 is reached.
            scanState.update {
                // Example: moving from step 1 to step 2 gives (1, 2, flag, true), and a later move
                // to step 3 keeps the last value true.
                HealthCheckScanState(
                    it.currentState,
                    step,
                    restartAnalyzerIfNecessary,
                    it.needShowConfirmationLeavingDialog || step == 2
                )
            }
        }
    }
}
