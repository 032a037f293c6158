/*
 * Turns a recent health-check record into view data, keeping the id and date as they are. Before
 * mapping, the current assessment is flagged current and the previous one is flagged not current,
 * so the mapper can tell them apart.
 */
package app.viewdata

import app.health.model.Assessment
import app.health.model.HealthCheckRecentData

class HealthCheckAssessmentConverter(
    private val healthCheckAssessmentMapper: HealthCheckAssessmentMapper
) {
    fun map(dataModel: HealthCheckRecentData): HealthCheckRecentDataViewDataModel {
        val id: String? = dataModel.id
        val date: String? = dataModel.date
        val assessment: Assessment? = dataModel.currentAssessment
        // A null current assessment stays null and nothing is mapped; otherwise a copy flagged
        // current is passed to the mapper.
        val currentAssessment = assessment.let { assessmentDataModel ->
            assessmentDataModel?.let { Assessment.copyWithCurrent(it, true) }?.let { healthCheckAssessmentMapper.map(it) }
        }
        // Same steps for the previous assessment, but the copy is flagged not current.
        val previousAssessment = dataModel.previousAssessment?.let { assessmentDataModel ->
            Assessment.copyWithCurrent(assessmentDataModel, false).let { healthCheckAssessmentMapper.map(it) }
        }
        return HealthCheckRecentDataViewDataModel(id, date, currentAssessment, previousAssessment)
    }
}
