/*
 * Mirrors each emitted edit-data state into the profile form, one lab value at a time. For each
 * simple value that is present, it turns off that field's error, hides its group view and writes
 * the value into the matching input. The value is formatted with a unit string resource through
 * BindingAdapters.setFormattedText, except urine sugar and protein, which are set as plain text.
 * Absent simple values leave their inputs untouched. The six values that have a flag always sync
 * their checkbox, then either write the value or blank the input.
 */
package app.healthcheck

import android.view.View.GONE
import app.databinding.ProfileFormBinding
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the fragment only to reach its binding and getString. Views are changed inside emit, so
 * this collector has to run on the main thread.
 */
class HealthCheckCollector(private val fragment: HealthCheckEditDataSubFragment) : FlowCollector<HealthCheckEditDataState> {
    override suspend fun emit(state: HealthCheckEditDataState) {
        val healthCheck = state.healthCheckEditData
        // The cast assumes the binding is a ProfileFormBinding; any other binding type throws
        // ClassCastException here, before any field is touched.
        val binding = fragment.binding as ProfileFormBinding

        // run executes only for a non-null value, so a missing neutralFat, or null edit data,
        // leaves inputFifteen showing whatever it had before.
        healthCheck?.neutralFat?.run {
            binding.layoutEleven.isErrorEnabled = false
            binding.groupEleven.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputFifteen,
                fragment.getString(R.string.milligrams_per_deciliter_format),
                this
            )
        }

        val ldl = healthCheck?.ldlCholesterol
        val nonHdl = healthCheck?.nonHdlCholesterol

        // If either LDL or non-HDL is present, the errors and groups for both layoutTen and
        // layoutTwelve are cleared, even when only one of the two values is then written.
        if (ldl != null || nonHdl != null) {
            binding.layoutTen.setErrorEnabled(false)
            binding.groupTen.visibility = GONE
            binding.layoutTwelve.setErrorEnabled(false)
            binding.groupTwelve.visibility = GONE
            // toInt() converts the value before formatting; for a floating value this drops the
            // fraction, so 129.6 shows as 129.
            nonHdl?.run {
                adapters.BindingAdapters.setFormattedText(
                    binding.inputSixteen,
                    fragment.getString(R.string.milligrams_per_deciliter_format),
                    toInt()
                )
            }
            // LDL gets the same integer conversion and goes into inputFourteen.
            ldl?.run {
                adapters.BindingAdapters.setFormattedText(
                    binding.inputFourteen,
                    fragment.getString(R.string.milligrams_per_deciliter_format),
                    toInt()
                )
            }
        }

        healthCheck?.hdlCholesterol?.run {
            binding.layoutSeven.isErrorEnabled = false
            binding.groupSeven.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputEleven,
                fragment.getString(R.string.milligrams_per_deciliter_format),
                this
            )
        }

        // AST, ALT and gamma-GTP below all use liver_function_test_format and pass the value
        // unchanged.
        healthCheck?.ast?.run {
            binding.layoutTwo.isErrorEnabled = false
            binding.groupTwo.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputTwo,
                fragment.getString(R.string.liver_function_test_format),
                this
            )
        }

        healthCheck?.alt?.run {
            binding.layoutOne.isErrorEnabled = false
            binding.groupOne.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputOne,
                fragment.getString(R.string.liver_function_test_format),
                this
            )
        }

        healthCheck?.gammaGtp?.run {
            binding.layoutFive.isErrorEnabled = false
            binding.groupFive.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputNine,
                fragment.getString(R.string.liver_function_test_format),
                this
            )
        }

        // hba1c uses percentage_format, the same format used further down for hematocrit.
        healthCheck?.hba1c?.run {
            binding.layoutSix.isErrorEnabled = false
            binding.groupSix.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputTen,
                fragment.getString(R.string.percentage_format),
                this
            )
        }

        healthCheck?.fastingBloodSugar?.run {
            binding.layoutFour.isErrorEnabled = false
            binding.groupFour.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputEight,
                fragment.getString(R.string.milligrams_per_deciliter_format),
                this
            )
        }

        // Urine sugar and protein are held as text and set directly, with no format string.
        healthCheck?.urineSugar?.run {
            binding.layoutSeventeen.isErrorEnabled = false
            binding.groupSeventeen.visibility = GONE
            binding.inputSix.setText(this)
        }

        healthCheck?.urineProtein?.run {
            binding.layoutSixteen.isErrorEnabled = false
            binding.groupSixteen.visibility = GONE
            binding.inputFive.setText(this)
        }

        // Red Blood Cell Count
        val redBloodCellCount = healthCheck?.redBloodCellCount
        // Comparing with true makes a null flag, or null edit data, count as not flagged.
        val redBloodCellCountFlag = healthCheck?.redBloodCellCountFlag == true
        binding.checkBoxFour.isChecked = redBloodCellCountFlag
        // A value is shown only when it is present and unflagged. For example, value 4.5 with flag
        // true leaves checkBoxFour checked and inputSeventeen blank.
        if (redBloodCellCount != null && !redBloodCellCountFlag) {
            // These flagged fields reset the error by setting empty error text, unlike the simpler
            // fields above, which switch isErrorEnabled off.
            binding.layoutThirteen.error = ""
            binding.groupThirteen.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputSeventeen,
                fragment.getString(R.string.red_blood_cell_count_format),
                redBloodCellCount
            )
        } else {
            // Blanking the input here stops a value from an earlier emission from staying visible
            // after it is removed or flagged.
            binding.inputSeventeen.setText("")
        }

        // Hemoglobin
        val hemoglobin = healthCheck?.hemoglobinContent
        // Hemoglobin, hematocrit, creatinine, eGFR and uric acid each repeat this
        // present-and-unflagged rule, each with its own checkbox, layout, group and format.
        val hemoglobinFlag = healthCheck?.hemoglobinContentFlag == true
        binding.checkBoxThree.isChecked = hemoglobinFlag
        if (hemoglobin != null && !hemoglobinFlag) {
            binding.layoutNine.error = ""
            binding.groupNine.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputThirteen,
                fragment.getString(R.string.grams_per_decilitre_float_format),
                hemoglobin
            )
        } else {
            binding.inputThirteen.setText("")
        }

        // Hematocrit
        val hematocrit = healthCheck?.hematocrit
        val hematocritFlag = healthCheck?.hematocritFlag == true
        binding.checkBoxTwo.isChecked = hematocritFlag
        if (hematocrit != null && !hematocritFlag) {
            binding.layoutEight.error = ""
            binding.groupEight.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputTwelve,
                fragment.getString(R.string.percentage_format),
                hematocrit
            )
        } else {
            binding.inputTwelve.setText("")
        }

        // Creatinine
        val creatinine = healthCheck?.serumCreatinine
        val creatinineFlag = healthCheck?.serumCreatinineFlag == true
        binding.checkBoxFive.isChecked = creatinineFlag
        if (creatinine != null && !creatinineFlag) {
            binding.layoutFourteen.error = ""
            binding.groupFourteen.visibility = GONE
            // The two-digit format matches NumberPickerListener, which builds creatinine from
            // whole units plus hundredths, such as 1.25.
            adapters.BindingAdapters.setFormattedText(
                binding.inputThree,
                fragment.getString(R.string.milligrams_per_deciliter_float_two_digits_format),
                creatinine
            )
        } else {
            binding.inputThree.setText("")
        }

        // Egfr
        val egfr = healthCheck?.egfr
        val egfrFlag = healthCheck?.egfrFlag == true
        binding.checkBoxOne.isChecked = egfrFlag
        if (egfr != null && !egfrFlag) {
            binding.layoutThree.error = ""
            binding.groupThree.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.inputSeven,
                fragment.getString(R.string.egfr_float_format),
                egfr
            )
        } else {
            binding.inputSeven.setText("")
        }

        // Uric Acid
        val uricAcid = healthCheck?.uricAcid
        val uricAcidFlag = healthCheck?.uricAcidFlag == true
        binding.checkBoxSix.isChecked = uricAcidFlag
        if (uricAcid != null && !uricAcidFlag) {
            binding.layoutFifteen.error = ""
            binding.groupFifteen.visibility = GONE
            // Uric acid uses the plain float format rather than the two-digit one used for
            // creatinine.
            adapters.BindingAdapters.setFormattedText(
                binding.inputFour,
                fragment.getString(R.string.milligrams_per_deciliter_float_format),
                uricAcid
            )
        } else {
            binding.inputFour.setText("")
        }
    }
}
