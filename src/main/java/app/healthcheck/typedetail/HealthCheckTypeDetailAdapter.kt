/*
 * Shows one summary card for each health check measurement type, for the items held by a clickable
 * list adapter. Each bind turns the item's string keys into a localized title, two assessment
 * icons (previous and current) and a value text formatted by unit. It then hands the item to the
 * data binding. DetailDiffCallback matches rows by dataType and rebinds a matched row when the two
 * items differ by equals.
 */
package app.healthcheck.typedetail

import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.SummaryCardBinding
import jp.co.valvilio.health.android.R
import app.media.toFullWidth
import app.viewdata.HealthCheckTypeDetailDataViewDataModel

class HealthCheckTypeDetailAdapter(listener: ViewBindListener) :
    ClickableListAdapter<HealthCheckTypeDetailDataViewDataModel>(listener, DetailDiffCallback()) {

    class DetailViewHolder(
        val binding: SummaryCardBinding, listener: ViewPositionListener
    ) : BindingViewHolder<HealthCheckTypeDetailDataViewDataModel>(binding, listener) {
        /**
         * Each field is written only when it is non-null and its string is one of the listed keys.
         * Otherwise nothing is set on that view, except that the previous assessment icon is cleared.
         */
        override fun bind(item: HealthCheckTypeDetailDataViewDataModel) {
            // This runs on every bind before any field is checked, so it also happens for items
            // whose fields are all null.
            setClickListeners(binding.layoutContainer)

            // Keys are compared with String equals, so they must match exactly, case included. For
            // example, "blood_pressure_systolic" picks R.string.systolic_blood_pressure, and
            // "hematocrit" picks R.string.hematocrit_value.
            item.dataType?.run {
                val typeRes = when (this) {
                    "height" -> {
                        R.string.height
                    }
                    "weight" -> {
                        R.string.weight
                    }
                    "blood_pressure_systolic" -> {
                        R.string.systolic_blood_pressure
                    }
                    "blood_pressure_diastolic" -> {
                        R.string.diastolic_blood_pressure
                    }
                    "waist_circumference" -> {
                        R.string.waist_circumference
                    }
                    "hemoglobin_content" -> {
                        R.string.hemoglobin_content
                    }
                    "hematocrit" -> {
                        R.string.hematocrit_value
                    }
                    "red_blood_cell_count" -> {
                        R.string.red_blood_cell_count
                    }
                    "fasting_blood_sugar" -> {
                        R.string.fasting_blood_sugar
                    }
                    "hba1c" -> {
                        R.string.hba1c
                    }
                    "urine_protein" -> {
                        R.string.urine_protein
                    }
                    "urine_sugar" -> {
                        R.string.urine_sugar
                    }
                    "hdl_cholesterol" -> {
                        R.string.hdl_cholesterol
                    }
                    "ldl_cholesterol" -> {
                        R.string.ldl_cholesterol
                    }
                    "neutral_fat" -> {
                        R.string.neutral_fat
                    }
                    "non_hdl_cholesterol" -> {
                        R.string.non_hdl_cholesterol
                    }
                    "alt" -> {
                        R.string.alt
                    }
                    "ast" -> {
                        R.string.ast
                    }
                    "gamma_gtp" -> {
                        R.string.gamma_gtp
                    }
                    "serum_creatinine" -> {
                        R.string.serum_creatinine
                    }
                    "egfr" -> {
                        R.string.egfr
                    }
                    "uric_acid" -> {
                        R.string.uric_acid
                    }
                    "bmi" -> {
                        R.string.bmi
                    }
                    else -> {
                        null
                    }
                }
                typeRes?.let { typeResourceId ->
                    binding.textTitle.text = itemView.resources.getString(typeResourceId)
                }
            }

            // Without this reset, a recycled holder would still show the icon from an earlier row
            // when previousAssessment is null or unknown.
            binding.iconFirst.setImageDrawable(null)
            item.previousAssessment?.run {
                // The same four assessment keys are used for both icons. The previous icon takes
                // the ic_health_check_previous_status_* drawables, and the current icon takes the
                // ic_health_check_status_* drawables.
                val previousSignal = when (this) {
                    "normal" -> {
                        R.drawable.ic_health_check_previous_status_normal
                    }
                    "minor_abnormality" -> {
                        R.drawable.ic_health_check_previous_status_minor_abnormality
                    }
                    "treatment_needed" -> {
                        R.drawable.ic_health_check_previous_status_treatment_needed
                    }
                    "re_examination" -> {
                        R.drawable.ic_health_check_previous_status_re_examination
                    }
                    else -> {
                        null
                    }
                }
                previousSignal?.let { signalResourceId ->
                    binding.iconFirst.setImageResource(signalResourceId)
                }
            }

            // The current assessment icon is also emptied first, so a null or unknown
            // currentAssessment leaves iconSecond blank.
            binding.iconSecond.setImageDrawable(null)
            item.currentAssessment?.run {
                val assessmentSignal = when (this) {
                    "normal" -> {
                        R.drawable.ic_health_check_status_normal
                    }
                    "minor_abnormality" -> {
                        R.drawable.ic_health_check_status_minor_abnormality
                    }
                    "treatment_needed" -> {
                        R.drawable.ic_health_check_status_treatment_needed
                    }
                    "re_examination" -> {
                        R.drawable.ic_health_check_status_re_examination
                    }
                    else -> {
                        null
                    }
                }
                assessmentSignal?.let { signalResourceId ->
                    binding.iconSecond.setImageResource(signalResourceId)
                }
            }

            // When value is null or "", this block is skipped, and textNote and textFooter keep
            // whatever a recycled holder showed last.
            if (!item.value.isNullOrEmpty()) {
                // A missing data type falls through to the raw value and an empty footer
                with(item.dataType) {
                    // Keys formatted with toInt need a whole number string: "120" gives 120, but
                    // "120.5" makes String.toInt throw NumberFormatException. Keys formatted with
                    // toFloat accept a string such as "5.6".
                    binding.textNote.text = when (this) {
                        "waist_circumference" -> {
                            itemView.resources.getString(
                                R.string.centimeter_format, item.value?.toFloat()
                            )
                        }
                        "hemoglobin_content" -> {
                            itemView.resources.getString(
                                R.string.grams_per_decilitre_float_format, item.value?.toFloat()
                            )
                        }
                        "hematocrit" -> {
                            itemView.resources.getString(
                                R.string.percentage_format, item.value?.toFloat()
                            )
                        }
                        "red_blood_cell_count" -> {
                            // The red blood cell count is passed as an Int, so its value string
                            // must not have a decimal part.
                            itemView.resources.getString(
                                R.string.red_blood_cell_count_format, item.value?.toInt()
                            )
                        }
                        "fasting_blood_sugar" -> {
                            itemView.resources.getString(
                                R.string.milligrams_per_deciliter_format, item.value?.toInt()
                            )
                        }
                        "hba1c" -> {
                            itemView.resources.getString(
                                R.string.percentage_format, item.value?.toFloat()
                            )
                        }
                        "urine_protein" -> {
                            // The urine results pass the raw string to the format unchanged,
                            // because they are not parsed as numbers, and then run the formatted
                            // result through toFullWidth.
                            itemView.resources.getString(
                                R.string.health_check_urinalysis_format, item.value
                            ).toFullWidth()
                        }
                        "urine_sugar" -> {
                            itemView.resources.getString(
                                R.string.health_check_urinalysis_format, item.value
                            ).toFullWidth()
                        }
                        "blood_pressure_systolic" -> {
                            itemView.resources.getString(
                                R.string.millimetres_of_mercury_format, item.value?.toInt()
                            )
                        }
                        "blood_pressure_diastolic" -> {
                            itemView.resources.getString(
                                R.string.millimetres_of_mercury_format, item.value?.toInt()
                            )
                        }
                        "hdl_cholesterol" -> {
                            itemView.resources.getString(
                                R.string.milligrams_per_deciliter_format, item.value?.toInt()
                            )
                        }
                        "ldl_cholesterol" -> {
                            itemView.resources.getString(
                                R.string.milligrams_per_deciliter_format, item.value?.toInt()
                            )
                        }
                        "neutral_fat" -> {
                            itemView.resources.getString(
                                R.string.milligrams_per_deciliter_format, item.value?.toInt()
                            )
                        }
                        "non_hdl_cholesterol" -> {
                            itemView.resources.getString(
                                R.string.milligrams_per_deciliter_format, item.value?.toInt()
                            )
                        }
                        "alt" -> {
                            itemView.resources.getString(
                                R.string.liver_function_test_format, item.value?.toInt()
                            )
                        }
                        "ast" -> {
                            itemView.resources.getString(
                                R.string.liver_function_test_format, item.value?.toInt()
                            )
                        }
                        "gamma_gtp" -> {
                            itemView.resources.getString(
                                R.string.liver_function_test_format, item.value?.toInt()
                            )
                        }
                        "serum_creatinine" -> {
                            // Serum creatinine, eGFR and uric acid are parsed as Float and each
                            // goes to its own float format resource.
                            itemView.resources.getString(
                                R.string.milligrams_per_deciliter_float_two_digits_format,
                                item.value?.toFloat()
                            )
                        }
                        "egfr" -> {
                            itemView.resources.getString(
                                R.string.egfr_float_format, item.value?.toFloat()
                            )
                        }
                        "uric_acid" -> {
                            itemView.resources.getString(
                                R.string.milligrams_per_deciliter_float_format, item.value?.toFloat()
                            )
                        }
                        else -> {
                            // Keys with no case here, such as "height", "weight" and "bmi", show
                            // the raw value string. For example, "height" with "170.2" shows
                            // "170.2" here, and the footer below shows the same number formatted
                            // with centimeter_format.
                            item.value
                        }
                    }

                    // Only height and weight get a footer. Every other key writes "", which clears
                    // a footer left by a recycled row.
                    binding.textFooter.text = when (this) {
                        "height" -> {
                            itemView.resources.getString(
                                R.string.centimeter_format, item.value?.toFloat()
                            )
                        }
                        "weight" -> {
                            itemView.resources.getString(
                                R.string.weight_format, item.value?.toFloat()
                            )
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }
            // The model is set after the manual writes above. executePendingBindings applies the
            // binding's pending changes right away, so the card shows this item in the current
            // pass.
            binding.setSummaryModel(item)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<HealthCheckTypeDetailDataViewDataModel> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val holder = SummaryCardBinding.inflate(layoutInflater, parent, false)
        // The adapter itself becomes the holder's ViewPositionListener.
        return DetailViewHolder(holder, this)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<HealthCheckTypeDetailDataViewDataModel>,
        position: Int
    ) {
        // getItem reads from the list last submitted to the adapter.
        val item = getItem(position)
        holder.bind(item)
    }

    class DetailDiffCallback : ItemDiffCallback<HealthCheckTypeDetailDataViewDataModel>() {
        override fun areContentsTheSame(
            oldItem: HealthCheckTypeDetailDataViewDataModel,
            newItem: HealthCheckTypeDetailDataViewDataModel
        ): Boolean {
            // The whole item is compared with equals, so a change in any compared field causes a
            // rebind.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: HealthCheckTypeDetailDataViewDataModel,
            newItem: HealthCheckTypeDetailDataViewDataModel
        ): Boolean {
            // Rows are identified by dataType alone, so a list should hold at most one item per
            // type. Two items whose dataType is null also count as the same row.
            return oldItem.dataType == newItem.dataType
        }
    }
}
