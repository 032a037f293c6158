/*
 * Loads assessment descriptions for one indicator through the view model's evaluation use case;
 * each emitted list is mapped by DataModelMapper into view-data models and then replaces
 * assessmentState wholesale with a new HealthCheckAssessmentDescriptionDataState.
 */
package healthcheck.indicatordetail

import app.viewdata.HealthCheckAssessmentDescriptionViewDataModel
import app.error.toApiError
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class DetailLoader(private val viewModel: HealthCheckIndicatorDetailViewModel, private val indicatorId: String) {
    suspend fun load() {
        viewModel.getHealthCheckEvaluationUseCase.execute(indicatorId)
            .catch {
                viewModel.indicatorDetailState.update { state ->
                    state.copy(exception = it.toApiError())
                }
            }
            .collect(
                DataModelMapper(
                    object : FlowCollector<List<HealthCheckAssessmentDescriptionViewDataModel>> {
                        override suspend fun emit(value: List<HealthCheckAssessmentDescriptionViewDataModel>) {
                            viewModel.assessmentState.update {
                                HealthCheckAssessmentDescriptionDataState(value)
                            }
                        }

                    },
                    viewModel
                )
            )
    }
}
