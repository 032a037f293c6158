/*
 * Shows BloodPressureDetail rows in a RecyclerView. onCreateViewHolder inflates one data-bound row
 * per holder, onBindViewHolder hands the item at a position to that holder, and the diff callback
 * decides which rows change when a new list is submitted. The adapter itself is passed to each
 * holder as its position listener.
 */
package app.bloodpressure.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.BloodPressureDetail
import androidx.databinding.DataBindingUtil
import app.databinding.ItemTextBinding
import jp.co.valvilio.health.android.R

/**
 * RecyclerViewのAdapter
 */
class BloodPressureDetailAdapter(listener: ViewBindListener) : ClickableListAdapter<BloodPressureDetail>(listener, BloodPressureDetailDiffCallback()) {

    class BloodPressureDetailViewHolder(val binding: ItemTextBinding, listener: ViewPositionListener) : BindingViewHolder<BloodPressureDetail>(binding, listener) {
        override fun bind(item: BloodPressureDetail) {
            // Setting the item and then running pending bindings at once makes the row show this
            // item in the same frame, which matters when a holder is reused for another item.
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }

    class BloodPressureDetailDiffCallback : ItemDiffCallback<BloodPressureDetail>() {
        override fun areItemsTheSame(oldItem: BloodPressureDetail, newItem: BloodPressureDetail): Boolean {
            // The list holds only BloodPressureDetail rows.
            val oldData = oldItem as BloodPressureDetail
            val newData = newItem as BloodPressureDetail
            // Identity is full equality of the two items, so a change in any compared field makes
            // DiffUtil treat the row as removed and inserted rather than updated.
            return oldData == newData
        }

        override fun areContentsTheSame(oldItem: BloodPressureDetail, newItem: BloodPressureDetail): Boolean {
            val oldData = oldItem as BloodPressureDetail
            val newData = newItem as BloodPressureDetail
            // Only displayDate decides whether a matched row is bound again; other fields are not
            // compared here.
            return oldData.displayDate == newData.displayDate
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BloodPressureDetail>, position: Int) {
        (holder as BindingViewHolder<BloodPressureDetail>).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BloodPressureDetail> {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        return BloodPressureDetailViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_blood_pressure_detail, parent, false), this)
    }
}
