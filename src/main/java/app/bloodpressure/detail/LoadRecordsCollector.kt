/*
 * Loads day-grouped blood pressure view data for the given records into the view model's
 * bloodPressureState. Each model the day use case emits clears isLoading and replaces viewData. A
 * failure clears isLoading and stores the error converted by toApiError, keeping the earlier
 * viewData.
 */
package app.bloodpressure.detail

import app.data.health.AppDataPoint
import app.viewdata.BloodPressureViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.record.blood_pressure.BloodPressureDetailViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class LoadRecordsCollector(val viewModel: BloodPressureDetailViewModel, val records: List<AppDataPoint>) {
    suspend fun load() {
        // catch sits before collect, so it only handles failures of the use case flow; once it
        // runs, the flow ends and no more models arrive.
        viewModel.getBloodPressureByDayUseCase.execute(records).catch { e ->
            RecordsErrorHandler(viewModel, e).handle()
        }.collect { model ->
            RecordsCollector(viewModel).emit(model)
        }
    }
    private class RecordsCollector(val viewModel: BloodPressureDetailViewModel)  {
        suspend fun emit(model: BloodPressureViewDataModel) {
            viewModel.bloodPressureState.update { it.copy(isLoading = false, viewData = model) }
        }
    }
    private class RecordsErrorHandler(val viewModel: BloodPressureDetailViewModel, val error: Throwable){
        fun handle() {
            viewModel.bloodPressureState.update {
                it.copy(isLoading = false, error = error.toApiError())
            }
        }
    }
}
