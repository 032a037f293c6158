/*
 * Carries an end date-time together with a list of float body measurement values.
 */
package app.viewdata

import java.time.LocalDateTime

data class BodyMeasurementsParam(
    val endDate: LocalDateTime,
    val returnBodyMeasurementsList: List<Float>
)
