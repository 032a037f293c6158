/*
 * Converts each emitted list of assessment descriptions into view-data models with the same
 * assessment, label and description, keeping order and size, and forwards the new list to the
 * wrapped collector; an empty input list is forwarded as an empty list.
 */
package healthcheck.indicatordetail

import app.health.model.HealthCheckAssessmentDescription
import app.viewdata.HealthCheckAssessmentDescriptionViewDataModel
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.indicatordetail.HealthCheckIndicatorDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class DataModelMapper(private val collector: FlowCollector<List<HealthCheckAssessmentDescriptionViewDataModel>>, private val viewModel: HealthCheckIndicatorDetailViewModel) : FlowCollector<List<HealthCheckAssessmentDescription>> {

    override suspend fun emit(value: List<HealthCheckAssessmentDescription>) {
        collector.emit(value.map {
            HealthCheckAssessmentDescriptionViewDataModel(
                assessment = it.assessment,
                label = it.label,
                description = it.description
            )
        })
    }

}
