/*
 * Lists health check records for one indicator as cards, each with a formatted date and a value.
 * The value's unit format depends on the indicator type given to the adapter. onCreateViewHolder
 * inflates a card and hands it the adapter as its click listener, along with the type.
 * onBindViewHolder casts each item to a graph data model and fills the card. IndicatorDiffCallback
 * matches records on recordId and compares them with equals, so every submitted item must be a
 * HealthCheckGraphDataViewDataModel or the casts throw.
 */
package healthcheck.indicatordetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.CardLayoutBinding
import app.media.toFullWidth
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.HealthCheckGraphDataViewDataModel
import jp.co.valvilio.health.android.R
import java.time.format.DateTimeFormatter
import java.util.Locale

class IndicatorDetailAdapter(
    listener: ViewBindListener,
    private val indicatorType: String?
) : ClickableListAdapter<Any>(listener, IndicatorDiffCallback()) {
    override fun onBindViewHolder(holder: BindingViewHolder<Any>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> {
        val itemBinding =
            CardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter is passed as the holder's ViewPositionListener, which carries card taps back
        // to it.
        return IndicatorViewHolder(itemBinding, this, indicatorType)
    }

    class IndicatorViewHolder(
        private val binding: CardLayoutBinding,
        listener: ViewPositionListener,
        private val type: String?
    ) : BindingViewHolder<Any>(binding, listener) {
        override fun bind(item: Any) {
            val indicator = item as HealthCheckGraphDataViewDataModel
            // Registers the card's root layout for clicks on every bind, since holders are reused
            // for different items.
            setClickListeners(binding.itemLayout)
            // The title is set when a date is parsed, and cleared otherwise.
            if (indicator.parseDate() != null) {
                val title = indicator.parseDate()?.let { date ->
                    // An unformattable date is shown as an empty string
                    try {
                        // Month and day have no zero padding, and the weekday name uses the
                        // Japanese locale inside parentheses.
                        date.format(DateTimeFormatter.ofPattern("yyyy/M/d (E)", Locale.JAPAN))
                    } catch (e: Exception) {
                        ""
                    }
                }
                binding.textLabel.text = title
            } else {
                binding.textLabel.text = ""
            }
            // A null value shows the not-applicable string. Otherwise the type picks a unit format
            // and decides whether the value is passed as an integer or a float.
            binding.textValue.text = if (indicator.value != null) {
                // Types with the same unit share a branch or a format: hematocrit and hba1c both
                // use percentage_format, and both blood pressure types use
                // millimetres_of_mercury_format.
                when(type) {
                    "red_blood_cell_count" -> {
                        itemView.resources.getString(
                            R.string.red_blood_cell_count_format,
                            indicator.value?.toInt())
                    }
                    "height", "waist_circumference" -> {
                        itemView.resources.getString(
                            R.string.centimeter_format,
                            indicator.value?.toFloat())
                    }
                    "non_hdl_cholesterol", "hdl_cholesterol",
                    "ldl_cholesterol", "fasting_blood_sugar",
                    "neutral_fat" -> {
                        itemView.resources.getString(
                            R.string.milligrams_per_deciliter_format,
                            indicator.value?.toInt())
                    }
                    "hematocrit" -> {
                        itemView.resources.getString(
                            R.string.percentage_format,
                            indicator.value?.toFloat())
                    }
                    "urine_sugar", "urine_protein" -> {
                        // Urinalysis values are passed as they are, not converted to a number, and
                        // the formatted text goes through toFullWidth.
                        itemView.resources.getString(
                            R.string.health_check_urinalysis_format,
                            indicator.value).toFullWidth()
                    }
                    "blood_pressure_systolic" -> {
                        itemView.resources.getString(
                            R.string.millimetres_of_mercury_format,
                            indicator.value?.toInt())
                    }
                    "weight" -> {
                        itemView.resources.getString(
                            R.string.weight_format,
                            indicator.value?.toFloat())
                    }
                    "alt", "ast", "gamma_gtp" -> {
                        itemView.resources.getString(
                            R.string.liver_function_test_format,
                            indicator.value?.toInt())
                    }
                    "egfr" -> {
                        itemView.resources.getString(
                            R.string.egfr_float_format,
                            indicator.value?.toFloat())
                    }
                    "hba1c" -> {
                        itemView.resources.getString(
                            R.string.percentage_format,
                            indicator.value?.toFloat())
                    }
                    "hemoglobin_content" -> {
                        itemView.resources.getString(
                            R.string.grams_per_decilitre_float_format,
                            indicator.value?.toFloat())
                    }
                    "serum_creatinine" -> {
                        itemView.resources.getString(
                            R.string.milligrams_per_deciliter_float_two_digits_format,
                            indicator.value?.toFloat())
                    }
                    "blood_pressure_diastolic" -> {
                        itemView.resources.getString(
                            R.string.millimetres_of_mercury_format,
                            indicator.value?.toInt())
                    }
                    "uric_acid" -> {
                        itemView.resources.getString(
                            R.string.milligrams_per_deciliter_float_format,
                            indicator.value?.toFloat())
                    }
                    else -> {
                        // Unlisted types, including bmi (which TargetZoneValueFormatter does
                        // handle), show the value without a unit format.
                        indicator.value
                    }
                }
            } else {
                itemView.resources.getString(R.string.not_applicable)
            }
            // Marks every binding expression dirty and runs it now, so a reused holder shows this
            // item's data before the next frame rather than the previous item's.
            binding.invalidateAll()
            binding.executePendingBindings()
        }
    }

    class IndicatorDiffCallback : ItemDiffCallback<Any>() {

        /**
         * Decides whether a matched row needs rebinding, using equals over the whole model.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldIndicator = oldItem as HealthCheckGraphDataViewDataModel
            val newIndicator = newItem as HealthCheckGraphDataViewDataModel
            return oldIndicator == newIndicator
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldIndicator = oldItem as HealthCheckGraphDataViewDataModel
            val newIndicator = newItem as HealthCheckGraphDataViewDataModel
            // Two rows count as the same record when their recordIds match, even if their values
            // differ.
            return oldIndicator.recordId == newIndicator.recordId
        }
    }
}
