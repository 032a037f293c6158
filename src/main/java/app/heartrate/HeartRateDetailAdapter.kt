/*
 * Shows HeartRateDetail items as data-bound SingleValueBinding rows. Each view holder gets the
 * adapter itself as its position listener, and DetailDiffCallback supplies the item and content
 * comparisons passed to ClickableListAdapter.
 */
package app.heartrate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.SingleValueBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.HeartRateDetail

class HeartRateDetailAdapter(listener: ViewBindListener) : ClickableListAdapter<HeartRateDetail>(listener, DetailDiffCallback()) {
    class DetailViewHolder(private val binding: SingleValueBinding, listener: ViewPositionListener) : BindingViewHolder<HeartRateDetail>(binding, listener) {
        override fun bind(item: HeartRateDetail) {
            binding.model = item
            // Applies the binding now rather than on the next frame, so the row shows the item
            // before layout.
            binding.executePendingBindings()
        }
    }
    class DetailDiffCallback : ItemDiffCallback<HeartRateDetail>() {
        /**
         * Identity uses equals, so an item with any changed field counts as a different item.
         */
        override fun areItemsTheSame(oldItem: HeartRateDetail, newItem: HeartRateDetail): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: HeartRateDetail, newItem: HeartRateDetail): Boolean =
            oldItem.displayDate == newItem.displayDate
    }
    override fun onBindViewHolder(holder: BindingViewHolder<HeartRateDetail>, position: Int) {
        (holder as BindingViewHolder<HeartRateDetail>).bind(getItem(position))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<HeartRateDetail> =
        DetailViewHolder(SingleValueBinding.inflate(LayoutInflater.from(parent.context), parent, false), this)
}
