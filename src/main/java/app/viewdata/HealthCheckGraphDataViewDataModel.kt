package app.viewdata

import app.dialog.BaseViewDataModel
import app.media.DateTimeUtils
import java.time.LocalDate

/**
 * One recorded value of an indicator; [date] is "yyyy-MM-dd".
 */
data class HealthCheckGraphDataViewDataModel(
    val recordId: String?,
    val date: String?,
    val value: String?
) : BaseViewDataModel() {

    /** The record's date, or null when it is missing or cannot be parsed. */
    fun parseDate(): LocalDate? = date?.let { DateTimeUtils.parseDate(it, "yyyy-MM-dd") }
}
