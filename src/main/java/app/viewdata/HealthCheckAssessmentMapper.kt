package app.viewdata

import app.health.model.Assessment

class HealthCheckAssessmentMapper {
    /** Copies each assessment field unchanged. */
    fun map(dataModel: Assessment): HealthCheckAssessmentViewDataModel = HealthCheckAssessmentViewDataModel(
        isCurrentAssessment = dataModel.isCurrentAssessment,
        bodyMeasurement = dataModel.bodyMeasurement,
        bloodPressure = dataModel.bloodPressure,
        bloodLipid = dataModel.bloodLipid,
        liver = dataModel.liver,
        bloodSugar = dataModel.bloodSugar,
        urinalysis = dataModel.urinalysis,
        anemia = dataModel.anemia,
        optionalInspection = dataModel.optionalInspection
    )
}
