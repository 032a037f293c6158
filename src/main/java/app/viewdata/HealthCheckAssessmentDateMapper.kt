package app.viewdata

import app.health.model.AssessmentDate

class HealthCheckAssessmentDateMapper {
    /** Copies id and date unchanged. */
    fun map(dataModel: AssessmentDate): HealthCheckAssessmentDateViewDataModel =
        HealthCheckAssessmentDateViewDataModel(dataModel.id, dataModel.date)
}
