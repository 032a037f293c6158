/*
 * Formats chart values for the indicator the fragment is currently showing, reading its detailType
 * on each call. Types in the first and last branches are truncated to an integer, the second group
 * gets one decimal place and serum creatinine gets two. Unknown types fall back to Float.toString,
 * and every branch formats with the Japanese locale.
 */
package healthcheck.indicatordetail

import com.github.mikephil.charting.formatter.ValueFormatter
import jp.co.valvilio.health.android.R
import jp.co.valvilio.health.android.presentation.utils.common.chart.CustomTargetZoneLineChart
import java.util.Locale

class TargetZoneValueFormatter(
    private val fragment: HealthCheckIndicatorDetailFragment,
    private val chart: CustomTargetZoneLineChart
) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return when(fragment.detailType) {
            "red_blood_cell_count", "blood_pressure_systolic", "alt", "ast", "gamma_gtp",
            "blood_pressure_diastolic", "fasting_blood_sugar" -> {
                // value.toInt() truncates toward zero, so 98.6f is formatted as 98 and -0.5f as 0.
                String.format(Locale.JAPAN, chart.context.getString(R.string.int_format_to_string_comma), value.toInt())
            }
            "height", "hematocrit", "weight", "waist_circumference", "egfr",
            "hba1c", "hemoglobin_content", "uric_acid", "bmi" -> {
                String.format(Locale.JAPAN, chart.context.getString(R.string.float_format_to_string_dot_one_comma), value)
            }
            "serum_creatinine" -> {
                String.format(Locale.JAPAN, chart.context.getString(R.string.float_format_to_string_dot_two_comma), value)
            }
            "non_hdl_cholesterol", "hdl_cholesterol", "ldl_cholesterol", "neutral_fat" -> {
                // Cholesterol and neutral fat use the same integer format as the first branch.
                String.format(Locale.JAPAN, chart.context.getString(R.string.int_format_to_string_comma), value.toInt())
            }
            else -> value.toString()
        }
    }
}
