/*
 * Loads month-grouped blood pressure view data for the given records into bloodPressureState. Each
 * emitted model clears isLoading and replaces viewData. A failure in the use case flow clears
 * isLoading and stores the converted error, and the copy keeps the last viewData.
 */
package app.bloodpressure.detail

import app.data.health.AppDataPoint
import app.viewdata.BloodPressureViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure.BloodPressureDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class LoadStatusCollector(val viewModel: BloodPressureDetailViewModel, val records: List<AppDataPoint>) {
    suspend fun load() {
        viewModel.getBloodPressureByMonthUseCase.execute(records).catch { e ->
            StatusErrorHandler(viewModel, e).handle()
        }.collect { model ->
            StatusCollector(viewModel).emit(model as BloodPressureViewDataModel)
        }
    }
    private class StatusCollector(val viewModel: BloodPressureDetailViewModel)  {
        suspend fun emit(model: BloodPressureViewDataModel) {
            viewModel.bloodPressureState.update { it.copy(isLoading = false, viewData = model) }
        }
    }
    private class StatusErrorHandler(val viewModel: BloodPressureDetailViewModel, val error: Throwable){
        fun handle() {
            viewModel.bloodPressureState.update {
                it.copy(isLoading = false, error = error.toApiError())
            }
        }
    }
}
