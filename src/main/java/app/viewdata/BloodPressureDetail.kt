/*
 * Holds one blood pressure entry for display: preformatted date and value text, its date, and
 * average systolic and diastolic values.
 */
package app.viewdata

import java.time.LocalDate

data class BloodPressureDetail(
    val displayDate: String,
    val displayValue: String,
    val timeValue: Float,
    val date: LocalDate,
    val averageSystolicValue: Int,
    val averageDiastolicValue: Int
) {
    /**
     * Builds an entry with no time position, so timeValue is set to 0f.
     */
    constructor(
        displayDate: String,
        displayValue: String,
        date: LocalDate,
        averageSystolicValue: Int,
        averageDiastolicValue: Int
    ) : this(displayDate, displayValue, 0f, date, averageSystolicValue, averageDiastolicValue)
}
