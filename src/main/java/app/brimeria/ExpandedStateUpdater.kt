package app.brimeria

import jp.co.valvilio.health.android.presentation.ui.main.record.active_energy.ActiveBrimeRiaViewModel
import kotlinx.coroutines.flow.update

class ExpandedStateUpdater(private val model: ActiveBrimeRiaViewModel, private val expanded: Boolean) {
    fun update() {
        // Changes only isLoading, and the next summary from any collector sets it back to false.
        model.activeEnergyState.update { state ->
            state.copy(
                isLoading = expanded
            )
        }
    }
}
