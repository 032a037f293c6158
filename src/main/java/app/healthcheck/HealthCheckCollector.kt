package app.healthcheck

import android.view.View.GONE
import app.databinding.ProfileFormBinding
import jp.co.valvilio.health.android.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each emitted state into the form. A present value clears its field's error and is shown
 * with its unit format.
 */
class HealthCheckCollector(private val fragment: HealthCheckEditDataSubFragment) : FlowCollector<HealthCheckEditDataState> {
    override suspend fun emit(state: HealthCheckEditDataState) {
        val healthCheck = state.healthCheckEditData
        // Throws ClassCastException if the fragment's binding is not a ProfileFormBinding.
        val binding = fragment.binding as ProfileFormBinding

        // An absent value leaves the field untouched, so text from an earlier state stays visible.
        healthCheck?.neutralFat?.run {
            binding.neutralFatLayout.isErrorEnabled = false
            binding.groupNeutralFatError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckNeutralFat,
                fragment.getString(R.string.milligrams_per_deciliter_format),
                this
            )
        }

        val ldl = healthCheck?.ldl
        val nonHdl = healthCheck?.nonHdl

        // LDL and non-HDL are handled together. Either value clears the errors on both fields,
        // even when the other one is null.
        if (ldl != null || nonHdl != null) {
            binding.ldlLayout.setErrorEnabled(false)
            binding.groupLdlCholesterolError.visibility = GONE
            binding.nonHdlLayout.setErrorEnabled(false)
            binding.groupNonHdlCholesterolError.visibility = GONE
            nonHdl?.run {
                adapters.BindingAdapters.setFormattedText(
                    binding.editHealthCheckNonHdlCholesterol,
                    fragment.getString(R.string.milligrams_per_deciliter_format),
                    toInt()
                )
            }
            ldl?.run {
                adapters.BindingAdapters.setFormattedText(
                    binding.editHealthCheckLdlCholesterol,
                    fragment.getString(R.string.milligrams_per_deciliter_format),
                    toInt()
                )
            }
        }

        healthCheck?.hdl?.run {
            binding.hdlLayout.isErrorEnabled = false
            binding.groupHdlCholesterolError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckHdlCholesterol,
                fragment.getString(R.string.milligrams_per_deciliter_format),
                this
            )
        }

        healthCheck?.ast?.run {
            binding.astLayout.isErrorEnabled = false
            binding.groupAstError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckAst,
                fragment.getString(R.string.liver_function_test_format),
                this
            )
        }

        healthCheck?.alt?.run {
            binding.altLayout.isErrorEnabled = false
            binding.groupAltError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckAlt,
                fragment.getString(R.string.liver_function_test_format),
                this
            )
        }

        healthCheck?.gammaGtp?.run {
            binding.gammaGtpLayout.isErrorEnabled = false
            binding.groupGammaGtpError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckGammaGtp,
                fragment.getString(R.string.liver_function_test_format),
                this
            )
        }

        healthCheck?.hba1c?.run {
            binding.hba1cLayout.isErrorEnabled = false
            binding.groupHba1cError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckHba1c,
                fragment.getString(R.string.percentage_format),
                this
            )
        }

        healthCheck?.fastingBloodSugar?.run {
            binding.fastingLayout.isErrorEnabled = false
            binding.groupFastingBloodSugarError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckFastingBloodSugar,
                fragment.getString(R.string.milligrams_per_deciliter_format),
                this
            )
        }

        // Urine values are set as plain text, with no unit format.
        healthCheck?.urineSugar?.run {
            binding.urineSugarLayout.isErrorEnabled = false
            binding.groupUrineSugarError.visibility = GONE
            binding.editHealthCheckUrineSugar.setText(this)
        }

        healthCheck?.urineProtein?.run {
            binding.urineProteinLayout.isErrorEnabled = false
            binding.groupUrineProteinError.visibility = GONE
            binding.editHealthCheckUrineProtein.setText(this)
        }

        // Red Blood Cell Count
        val redBloodCellCount = healthCheck?.redBloodCellCount
        // A null flag counts as unchecked.
        val redBloodCellCountFlag = healthCheck?.redBloodCellCountFlag == true
        binding.redBloodCellCountCheckBox.isChecked = redBloodCellCountFlag
        // Unlike the fields above, a checked box or a missing value empties the field instead of
        // keeping earlier text.
        if (redBloodCellCount != null && !redBloodCellCountFlag) {
            // An empty error hides the message but leaves error display enabled, unlike the
            // isErrorEnabled = false used above.
            binding.redBloodCellLayout.error = ""
            binding.groupRedBloodCellCountError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckRedBloodCellCount,
                fragment.getString(R.string.red_blood_cell_count_format),
                redBloodCellCount
            )
        } else {
            binding.editHealthCheckRedBloodCellCount.setText("")
        }

        // Hemoglobin
        val hemoglobin = healthCheck?.hemoglobin
        // Same flag rule as red blood cell count: checked or missing means an empty field.
        val hemoglobinFlag = healthCheck?.hemoglobinFlag == true
        binding.hemoglobinContentCheckBox.isChecked = hemoglobinFlag
        if (hemoglobin != null && !hemoglobinFlag) {
            binding.hemoglobinLayout.error = ""
            binding.groupHemoglobinContentError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckHemoglobinContent,
                fragment.getString(R.string.grams_per_decilitre_float_format),
                hemoglobin
            )
        } else {
            binding.editHealthCheckHemoglobinContent.setText("")
        }

        // Hematocrit
        val hematocrit = healthCheck?.hematocrit
        val hematocritFlag = healthCheck?.hematocritFlag == true
        binding.hematocritValueCheckBox.isChecked = hematocritFlag
        if (hematocrit != null && !hematocritFlag) {
            binding.hematocritLayout.error = ""
            binding.groupHematocritValueError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckHematocritValue,
                fragment.getString(R.string.percentage_format),
                hematocrit
            )
        } else {
            binding.editHealthCheckHematocritValue.setText("")
        }

        // Creatinine
        val creatinine = healthCheck?.creatinine
        val creatinineFlag = healthCheck?.creatinineFlag == true
        binding.serumCreatinineCheckBox.isChecked = creatinineFlag
        if (creatinine != null && !creatinineFlag) {
            binding.creatinineLayout.error = ""
            binding.groupSerumCreatinineError.visibility = GONE
            // The two-digit format matches the hundredths that the creatinine number picker
            // produces.
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckSerumCreatinine,
                fragment.getString(R.string.milligrams_per_deciliter_float_two_digits_format),
                creatinine
            )
        } else {
            binding.editHealthCheckSerumCreatinine.setText("")
        }

        // Egfr
        val egfr = healthCheck?.egfr
        val egfrFlag = healthCheck?.egfrFlag == true
        binding.egfrCheckBox.isChecked = egfrFlag
        if (egfr != null && !egfrFlag) {
            binding.egfrLayout.error = ""
            binding.groupEgfrError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckEgfr,
                fragment.getString(R.string.egfr_float_format),
                egfr
            )
        } else {
            binding.editHealthCheckEgfr.setText("")
        }

        // Uric Acid
        val uricAcid = healthCheck?.uricAcid
        val uricAcidFlag = healthCheck?.uricAcidFlag == true
        binding.uricAcidCheckBox.isChecked = uricAcidFlag
        if (uricAcid != null && !uricAcidFlag) {
            binding.uricAcidLayout.error = ""
            binding.groupUricAcidError.visibility = GONE
            adapters.BindingAdapters.setFormattedText(
                binding.editHealthCheckUricAcid,
                fragment.getString(R.string.milligrams_per_deciliter_float_format),
                uricAcid
            )
        } else {
            binding.editHealthCheckUricAcid.setText("")
        }
    }
}
