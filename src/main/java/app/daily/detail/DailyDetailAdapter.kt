/*
 * Displays one day's health data points in a RecyclerView, one DataOptionBinding row per item.
 * onCreateViewHolder inflates the binding and gives the adapter itself to the holder as its
 * ViewPositionListener. onBindViewHolder hands the item at that position to
 * DailyDetailViewHolder.bind. bind picks the value text by dataType and shows a time text unless
 * the row is sleep data. It also sets a source label and the option button's visibility by
 * dataSource.sourceType. Rows are diffed through DailyDetailDiffCallback.
 */
package app.daily.detail

import app.databinding.DataOptionBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.DateTimeUtils
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.click.ViewBindListener
import app.click.ViewPositionListener
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import jp.co.valvilio.health.android.R
import app.data.health.DataPointViewDataModel

/**
 * Items are DataPointViewDataModel rows of one day.
 */
class DailyDetailAdapter(listener: ViewBindListener) :
    ClickableListAdapter<DataPointViewDataModel>(listener, DailyDetailDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<DataPointViewDataModel> {
        val inflater = LayoutInflater.from(parent.context)

        // The adapter itself serves as the holder's ViewPositionListener, so click reports from
        // the row go back to this adapter.
        return DailyDetailViewHolder(
            DataOptionBinding.inflate(inflater, parent, false),
            this
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DataPointViewDataModel>, position: Int) {
        holder.bind(getItem(position))
    }

    class DailyDetailViewHolder(
        val binding: DataOptionBinding,
        listener: ViewPositionListener
    ) : BindingViewHolder<DataPointViewDataModel>(binding, listener) {

        override fun bind(item: DataPointViewDataModel) {
            val dataPointViewDataModel = item
            // setClickListeners runs on every bind, so a recycled row's option button is rewired
            // for its new item each time.
            setClickListeners(binding.optionButton)

            // A dataType matched by no branch leaves value empty, so the text is cleared rather
            // than keeping a recycled row's old value.
            var value = ""
            when (dataPointViewDataModel.dataType) {
                "height" -> {
                    value = itemView.context.getString(
                        R.string.daily_detail_height_format,
                        DataPointViewDataModel.getFloatField(dataPointViewDataModel, "FIELD_HEIGHT"))
                }
                "weight" -> {
                    value = itemView.context.getString(
                        R.string.daily_detail_weight_format,
                        DataPointViewDataModel.getFloatField(dataPointViewDataModel, "FIELD_WEIGHT"))
                }
                "fat_percentage" -> {
                    // The value is the one-decimal float string followed directly by the separate
                    // percent-symbol string.
                    value = "${itemView.context.getString(
                        R.string.float_format_to_string_dot_one,
                        DataPointViewDataModel.getFloatField(dataPointViewDataModel, "FIELD_PERCENTAGE"))}${
                        itemView.context.getString(R.string.percentage_symbol)
                    }"
                }
                "sleep_time" -> {
                    // startTime and endTime are epoch seconds shown as "H:mm", so 7:05 reads
                    // "7:05". If fromEpochSecond gives null, getString receives a null argument
                    // for that time.
                    val startTimeString =
                        DateTimeUtils.fromEpochSecond(dataPointViewDataModel.startTime)
                            ?.let { DateTimeUtils.formatDateTimeInLocale(it, "H:mm", Locale.JAPAN) }

                    val endTimeString =
                        DateTimeUtils.fromEpochSecond(dataPointViewDataModel.endTime)
                            ?.let { DateTimeUtils.formatDateTimeInLocale(it, "H:mm", Locale.JAPAN) }

                    value = itemView.context.getString(
                        R.string.daily_detail_sleep_time_format,
                        startTimeString,
                        endTimeString
                    )
                }
                "bmi" -> {
                    value = itemView.context.getString(
                        R.string.float_format_to_string_dot_one,
                        DataPointViewDataModel.getFloatField(dataPointViewDataModel, "FIELD_BMI"))
                }
                "blood_pressure" -> {
                    value = itemView.context.getString(
                        R.string.daily_detail_blood_pressure_format,
                        DataPointViewDataModel.getFloatField(dataPointViewDataModel, "FIELD_BLOOD_PRESSURE_SYSTOLIC"),
                        DataPointViewDataModel.getFloatField(dataPointViewDataModel, "FIELD_BLOOD_PRESSURE_DIASTOLIC")
                    )
                }
                "heart_rate" -> {
                    value = itemView.context.getString(
                        R.string.float_format_to_string_dot_one,
                        DataPointViewDataModel.getFloatField(dataPointViewDataModel, "FIELD_BPM"))
                }

            }

            binding.dataValueText.text = value

            // Sleep rows hide the time line, because their value text already carries the start
            // and end times.
            when (dataPointViewDataModel.dataType == "sleep_time") {
                true -> {
                    binding.dataTimeText.visibility = View.GONE
                }
                else -> {
                    // If either the epoch conversion or the formatting fails, the time text
                    // becomes empty instead of throwing.
                    binding.dataTimeText.text = dataPointViewDataModel.timestamp.let { time ->
                        try {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochSecond(time),
                                ZoneId.systemDefault()
                            )
                        } catch (ex: Exception) {
                            null
                        }
                    }?.let { dateTime ->
                        try {
                            dateTime.format(DateTimeFormatter.ofPattern("H:mm", Locale.getDefault()))
                        } catch (ex: Exception) {
                            ""
                        }
                    } ?: ""
                    // VISIBLE is set explicitly because a recycled holder may have been hidden
                    // earlier by a sleep row.
                    binding.dataTimeText.visibility = View.VISIBLE
                }
            }

            // Each branch sets the option button's visibility as well as returning the label, so
            // every bind resets a button that a recycled holder may have hidden.
            binding.dataSourceText.text = when (dataPointViewDataModel.dataSource.sourceType) {
                "healthkit" -> {
                    binding.optionButton.visibility = View.GONE
                    itemView.context.getString(R.string.created_by_apple_health)
                }
                "healthcare" -> {
                    // For the "healthcare" source, the button is shown except on bmi rows; every
                    // other source hides it.
                    binding.optionButton.visibility =
                        if (dataPointViewDataModel.dataType == "bmi")
                            View.GONE
                        else
                            View.VISIBLE
                    itemView.context.getString(R.string.created_by_rakuten_healthcare)
                }
                "googlefit" -> {
                    binding.optionButton.visibility = View.GONE
                    itemView.context.getString(R.string.created_by_google_fit)
                }
                else -> {
                    binding.optionButton.visibility = View.GONE
                    ""
                }
            }

            // invalidateAll followed by executePendingBindings applies the layout's binding
            // expressions immediately, before the row is drawn, rather than on the next frame.
            binding.invalidateAll()
            binding.executePendingBindings()
        }
    }

    /**
     * Two rows count as the same item only when the models are equal, and then count as unchanged
     * when their ids match.
     */
    class DailyDetailDiffCallback : ItemDiffCallback<DataPointViewDataModel>() {
        override fun areItemsTheSame(oldItem: DataPointViewDataModel, newItem: DataPointViewDataModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DataPointViewDataModel, newItem: DataPointViewDataModel): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
