/*
 * Shows a list of health records, one row each, with a title for the record's time period and a
 * value for its data type. onCreateViewHolder inflates the same data-bound row for every position
 * and gives each holder this adapter as its position listener. onBindViewHolder hands the item at
 * that position to DetailDataViewHolder.bind. bind builds the title from the period type and the
 * start and end epoch seconds, then picks a value by dataType, decides whether the row is enabled
 * and its icon shown, and otherwise shows a no-data text. DetailDataDiffCallback gives the base
 * adapter its rules for comparing old and new items.
 */
package app.detaildata.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.data.health.DataPointViewDataModel
import app.data.health.HealthRecord
import app.databinding.IconTextBinding
import androidx.databinding.DataBindingUtil
import app.media.DateTimeUtils
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import java.time.Duration
import java.util.Locale
import jp.co.valvilio.health.android.R

/**
 * viewBindListener goes to the base adapter together with a new DetailDataDiffCallback, which the
 * base uses to compare items.
 */
class DetailDataAdapter(viewBindListener: ViewBindListener) :
    ClickableListAdapter<HealthRecord>(viewBindListener, DetailDataDiffCallback()) {

        override fun onBindViewHolder(holder: BindingViewHolder<HealthRecord>, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * viewType is ignored, so every row uses item_detail_data. The binding is inflated with
         * attachToRoot false, as RecyclerView requires, because the recycler attaches the row
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<HealthRecord> {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DataBindingUtil.inflate<IconTextBinding>(inflater, R.layout.item_detail_data, parent, false)
            return DetailDataViewHolder(binding, this)
        }

        class DetailDataViewHolder(
            val binding: IconTextBinding,
            listener: ViewPositionListener
        ) : BindingViewHolder<HealthRecord>(binding, listener) {

            /**
             * Sets the title first and then the value. It ends by forcing the binding to refresh,
             * so a recycled row never keeps the previous item's text, icon or enabled state.
             */
            override fun bind(item: HealthRecord) {
                // The adapter is typed on HealthRecord, so every item is one.
                item as HealthRecord

                var value: String
                val title: String

                // Listeners are attached on every bind. The container's enabled flag, set per item
                // further down, is what changes from row to row.
                setClickListeners(binding.container)

                // fromEpochSecond can yield null here. Each title branch below falls back to an
                // empty title when a date it needs is null.
                val timePeriodStart = DateTimeUtils.fromEpochSecond(item.startTime)
                val timePeriodEnd = DateTimeUtils.fromEpochSecond(item.endTime)

                // Hour and week titles need both ends of the period, while day and month need only
                // the end. For example, an hour record from 9:05 to 10:00 passes "9:05" and
                // "10:00" to time_period_for_tab_day. A day title uses the "yyyy/M/d (E)" pattern
                // in Locale.JAPAN, so the weekday name follows that locale rather than the
                // device's. An unrecognised period type gets an empty title.
                when (item.timePeriodType) {
                    "hour" -> if (timePeriodStart == null || timePeriodEnd == null) {
                        title = ""
                    } else
                        title = itemView.context.getString(
                            R.string.time_period_for_tab_day,
                            DateTimeUtils.formatDateTime(timePeriodStart, "H:mm"),
                            DateTimeUtils.formatDateTime(timePeriodEnd, "H:mm"))
                    "day" -> if (timePeriodEnd == null) {
                        title = ""
                    } else
                        title = DateTimeUtils.formatDateTimeInLocale(timePeriodEnd, "yyyy/M/d (E)", Locale.JAPAN)
                    "week" -> if (timePeriodStart == null || timePeriodEnd == null) {
                        title = ""
                    } else
                        title = itemView.context.getString(
                            R.string.detail_data_time_period,
                            DateTimeUtils.formatDateTime(timePeriodStart, "yyyy/M/d"),
                            DateTimeUtils.formatDateTime(timePeriodEnd, "yyyy/M/d"))
                    "month" -> if (timePeriodEnd == null) {
                            title = ""
                        } else
                            title = DateTimeUtils.formatDateTime(timePeriodEnd, "yyyy/M")
                    else -> {
                                title = ""
                            }
                }
                binding.titleText.text = title

                // Falls through to the "no data" state unless a branch shows a value
                run {
                    // Each branch that finds data sets the enabled flag, icon and value, then
                    // leaves with return@run and skips the no-data lines at the end of the block.
                    // A missing field, an empty sleep text or an unknown dataType reaches those
                    // lines instead.
                    when (item.dataType) {
                        "height" -> {
                            // Height, weight and BMI all follow the same rule. They read the
                            // latest point's field and format it with
                            // float_format_to_string_dot_one. The row is enabled, with its icon
                            // visible, only for day and hour periods.
                            val latestPoint = item.getLatestPoint()
                            if (latestPoint != null && latestPoint.hasField("FIELD_HEIGHT"))  {
                                val enabled = item.timePeriodType == "day" || item.timePeriodType == "hour"
                                binding.container.isEnabled = enabled
                                binding.icon.visibility = if (enabled) View.VISIBLE else View.GONE

                                value = itemView.context.getString(R.string.float_format_to_string_dot_one, DataPointViewDataModel.getFloatField(latestPoint, "FIELD_HEIGHT"))
                                binding.valueText.text = value
                                return@run
                            }
                        }
                        "weight" -> {
                            val latestPoint = item.getLatestPoint()
                            if (latestPoint != null && latestPoint.hasField("FIELD_WEIGHT")) {
                                val enabled = item.timePeriodType == "day" || item.timePeriodType == "hour"
                                binding.container.isEnabled = enabled
                                binding.icon.visibility = if (enabled) View.VISIBLE else View.GONE

                                value = itemView.context.getString(R.string.float_format_to_string_dot_one, DataPointViewDataModel.getFloatField(latestPoint, "FIELD_WEIGHT"))
                                binding.valueText.text = value
                                return@run
                            }
                        }
                        "move_minutes" -> {
                            // Move minutes read the sum from the aggregate point and format it
                            // with int_format_to_string_comma inside
                            // detail_data_activity_duration. This row is always disabled with the
                            // icon hidden, whatever the period.
                            val aggregatePoint = item.getAggregatePoint()
                            if (aggregatePoint.hasField("FIELD_SUM"))  {
                                binding.container.isEnabled = false
                                binding.icon.visibility = View.GONE
                                value = itemView.context.getString(
                                    R.string.detail_data_activity_duration,
                                    itemView.context.getString(R.string.int_format_to_string_comma, DataPointViewDataModel.getSumField(aggregatePoint))
                                )
                                binding.valueText.text = value
                                return@run
                            }
                        }
                        "sleep_time" -> {
                            val aggregatePoint = item.getAggregatePoint()
                            // FIELD_AVERAGE is read as seconds. For example, 27000 seconds gives 7
                            // whole hours and 450 total minutes.
                            val duration = Duration.ofSeconds(DataPointViewDataModel.getLongField(aggregatePoint, "FIELD_AVERAGE"))

                            value = ""
                            // Hours and leftover minutes are appended only when above zero. So
                            // 27000 seconds gives "7" plus the hour string plus "30" plus the
                            // minute string, and exactly 7200 seconds gives only the hour part.
                            if (duration.toHours() > 0) value += duration.toHours().toString() + itemView.context?.getString(R.string.sleep_time_hour)
                            if (duration.toMinutes() % 60 > 0) value += (duration.toMinutes() % 60).toString() + itemView.context?.getString(R.string.sleep_time_minute)

                            // An average under one minute, such as 45 seconds, gives 0 hours and 0
                            // minutes. The text stays empty and the row falls through to no data.
                            if (value.isNotEmpty()) {
                                val enabled = item.timePeriodType == "day" || item.timePeriodType == "hour"
                                binding.container.isEnabled = enabled
                                binding.icon.visibility = if (enabled) View.VISIBLE else View.GONE

                                binding.valueText.text = value
                                return@run
                            }
                        }
                        "bmi" -> {
                            val latestPoint = item.getLatestPoint()
                            if (latestPoint != null && latestPoint.hasField("FIELD_BMI")) {
                                val enabled = item.timePeriodType == "day" || item.timePeriodType == "hour"
                                binding.container.isEnabled = enabled
                                binding.icon.visibility = if (enabled) View.VISIBLE else View.GONE

                                value = itemView.context.getString(R.string.float_format_to_string_dot_one, DataPointViewDataModel.getFloatField(latestPoint, "FIELD_BMI"))
                                binding.valueText.text = value
                                return@run
                            }
                        }
                        else -> {}
                    }
                    // The no-data state disables the row and hides its icon, so it looks like the
                    // disabled data rows but shows the no_data string.
                    binding.container.isEnabled = false
                    binding.icon.visibility = View.GONE
                    binding.valueText.text = itemView.context.getString(R.string.no_data)
                }

                // invalidateAll marks every binding expression dirty, and executePendingBindings
                // applies them at once rather than on the next frame. The row therefore shows this
                // item before it is drawn.
                binding.invalidateAll()
                binding.executePendingBindings()
            }
        }

    class DetailDataDiffCallback : ItemDiffCallback<HealthRecord>() {

            /**
             * Two records count as the same item only when they are equal as whole objects.
             */
            override fun areItemsTheSame(oldItem: HealthRecord, newItem: HealthRecord): Boolean {
                    return oldItem == newItem
                }

            /**
             * Contents are judged by startTime alone.
             */
            override fun areContentsTheSame(oldItem: HealthRecord, newItem: HealthRecord): Boolean =
                    oldItem.startTime == newItem.startTime
        }
}
