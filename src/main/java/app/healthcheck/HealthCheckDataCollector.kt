/*
 * Converts each health check indicator record into HealthCheckEditData and passes it to the
 * wrapped collector. Each emit takes the Android context from the view model's mapper, reformats
 * the date, and builds the two urinalysis strings from a string resource. It also converts the
 * numeric fields to Float or Int. No state is kept between emits, so records are handled
 * independently, in the order they arrive.
 */
package app.healthcheck

import android.content.Context
import app.health.model.HealthCheckIndicatorData
import app.media.toFullWidth
import app.viewdata.HealthCheckEditData
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.ui.main.healthcheck.editdata.HealthCheckEditDataViewModel
import kotlinx.coroutines.flow.FlowCollector

class HealthCheckDataCollector<T>(
    val collector: FlowCollector<T>,
    val viewModel: HealthCheckEditDataViewModel
) : FlowCollector<HealthCheckIndicatorData> {
    /**
     * Converts one record, then suspends until the downstream collector accepts the result.
     */
    override suspend fun emit(value: HealthCheckIndicatorData) {
        val context = viewModel.healthCheckEditDataMapper.context
        // A null date becomes empty, which the parser rejects, so the displayed date is also
        // empty.
        val date = value.date ?: ""
        val locale = Locale.JAPAN
        // Reformats the stored date for display; an unparsable date becomes empty.
        val formattedDate = try {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
            // The output pattern drops leading zeros, so month 04 and day 09 are shown as 4 and 9.
            val outputFormatter = DateTimeFormatter.ofPattern("yyyy/M/d", locale)
            LocalDate.parse(date, inputFormatter).format(outputFormatter)
        } catch (e: Exception) {
            ""
        }
        // The value is inserted into the shared urinalysis format resource and then passed through
        // toFullWidth; urine protein below goes through the same steps.
        val urineSugar = context.getString(
            R.string.health_check_urinalysis_format,
            value.urineSugar,
        ).toFullWidth()
        val urineProtein = context.getString(
            R.string.health_check_urinalysis_format,
            value.urineProtein,
        ).toFullWidth()
        // The arguments are positional and must follow the HealthCheckEditData constructor order.
        // Each of the last six measurements is followed by a flag that is true when its source
        // value is null.
        collector.emit(
            HealthCheckEditData(
                value.id,
                formattedDate,
                value.height?.toFloat(),
                value.weight?.toFloat(),
                value.waistCircumference?.toFloat(),
                value.bmi?.toFloat(),
                value.bloodPressureSystolic?.toInt(),
                value.bloodPressureDiastolic?.toInt(),
                value.neutralFat?.toInt(),
                value.hdlCholesterol?.toInt(),
                value.ldlCholesterol?.toInt(),
                value.nonHdlCholesterol?.toInt(),
                value.ast?.toInt(),
                value.alt?.toInt(),
                value.gammaGtp?.toInt(),
                value.fastingBloodSugar?.toInt(),
                value.hba1c?.toFloat(),
                urineSugar,
                urineProtein,
                value.redBloodCellCount?.toInt(),
                value.redBloodCellCount == null,
                value.hemoglobinContent?.toFloat(),
                value.hemoglobinContent == null,
                value.hematocrit?.toFloat(),
                value.hematocrit == null,
                value.serumCreatinine?.toFloat(),
                value.serumCreatinine == null,
                value.egfr?.toFloat(),
                value.egfr == null,
                value.uricAcid?.toFloat(),
                value.uricAcid == null,
            ) as T
        )
    }
}
