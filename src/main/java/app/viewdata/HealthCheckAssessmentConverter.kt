package app.viewdata

import app.health.model.HealthCheckAssessment
import app.health.model.HealthCheckRecentData
import app.mapper.HealthCheckAssessmentMapper

class HealthCheckAssessmentConverter(
    private val healthCheckAssessmentMapper: HealthCheckAssessmentMapper
) {
    fun toViewDataModel(dataModel: HealthCheckRecentData): HealthCheckRecentDataViewDataModel {
        val id: String = dataModel.id
        val date: String = dataModel.date
        val assessment: HealthCheckAssessment? = dataModel.currentAssessment
        // A missing current assessment maps to null. Otherwise it is marked current before it is
        // mapped.
        val currentAssessment = assessment.let { assessmentDataModel ->
            assessmentDataModel?.copyWithCurrent(true)?.let { healthCheckAssessmentMapper.map(it) }
        }
        // A previous assessment, when present, is marked not current before mapping. When absent
        // it stays null.
        val previousAssessment = dataModel.previousAssessment?.let { assessmentDataModel ->
            assessmentDataModel.copyWithCurrent(false).let { healthCheckAssessmentMapper.map(it) }
        }
        return HealthCheckRecentDataViewDataModel(id, date, currentAssessment, previousAssessment)
    }
}
