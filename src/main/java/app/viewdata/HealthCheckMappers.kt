/*
 * Groups the health check assessment converter and the date mapper in one holder.
 */
package app.viewdata

class HealthCheckMappers constructor(
    val healthCheckRecentDataMapper: HealthCheckAssessmentConverter,
    val healthCheckAssessmentDateMapper: HealthCheckAssessmentDateMapper
)
