/*
 * Restores the temporarily saved health-check entry. Loading is turned on first, and each emitted
 * entry becomes the selected model along with its saved index.
 */
package renlarex

import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.enterdata.HealthCheckEnterDataViewModel
import app.viewdata.HealthCheckEditData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal suspend fun HealthCheckEnterDataViewModel.loadRecords() {
    enterDataState.update { currentState ->
        currentState.copy(isLoading = true)
    }
    // Errors end the loading state.
    getTemporaryHealthCheckEnterDataUseCase(null).catch { _ ->
        enterDataState.update { currentState ->
            currentState.copy(isLoading = false)
        }
    }.collect { value ->
        val data = value as HealthCheckEditData?

        if (data != null) {
            selectedModelState.update { currentState ->
                HealthCheckEnterDataState(data)
            }
            selectedIndexState.update {
                // A null selectedIndex in the stored entry falls back to index 0.
                SelectedIndexState(index = data.selectedIndex ?: 0)
            }
        } else {
            // With no stored entry, only the index resets to 0 and the selected model is left
            // unchanged.
            selectedIndexState.update {
                SelectedIndexState(index = 0)
            }
        }

        // Loading is turned off after each emission, whether or not an entry was found.
        enterDataState.update { currentState ->
            currentState.copy(isLoading = false)
        }
    }
}
