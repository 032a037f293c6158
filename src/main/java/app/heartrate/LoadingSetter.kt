/*
 * Writes one fixed loading flag into heartRateState, leaving the error and data fields as they
 * are.
 */
package app.heartrate

import jp.co.valvilio.health.android.presentation.ui.main.record.heart_rate.HeartRateDetailViewModel
import kotlinx.coroutines.flow.update

class LoadingSetter(private val viewModel: HeartRateDetailViewModel, private val loading: Boolean) {

    suspend fun set() = viewModel.heartRateState.update { currentState -> currentState.copy(isLoading = loading) }

}
