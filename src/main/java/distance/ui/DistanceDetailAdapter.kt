/*
 * Shows distance detail rows in a RecyclerView through data binding on a two-text layout. The
 * clickable base adapter supplies the list, diffing and click listener, and the adapter itself is
 * handed to each holder as its position listener.
 */
package distance.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.DualTextBinding
import jp.co.valvilio.health.android.R
import android.view.LayoutInflater
import app.viewdata.DistanceDetailViewDataModel

class DistanceDetailAdapter(
    listener: ViewBindListener,
) :
    ClickableListAdapter<DistanceDetailViewDataModel>(listener, DistanceDetailDiffCallback()) {
    class DistanceDetailViewHolder(
        private val binding: DualTextBinding,
        listener: ViewPositionListener,
    ) :
        BindingViewHolder<DistanceDetailViewDataModel>(binding, listener) {
        /**
         * Executing pending bindings applies the item at once, so a recycled row's views hold the
         * new item before it is laid out and drawn.
         */
        override fun bind(item: DistanceDetailViewDataModel) {
            binding.item = item
            binding.executePendingBindings()
        }
    }

    class DistanceDetailDiffCallback : ItemDiffCallback<DistanceDetailViewDataModel>() {
        override fun areItemsTheSame(
            oldItem: DistanceDetailViewDataModel,
            newItem: DistanceDetailViewDataModel,
        ): Boolean {
            // Identity is whole-model equality, so a changed model is treated as a removal plus an
            // insertion rather than an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DistanceDetailViewDataModel,
            newItem: DistanceDetailViewDataModel,
        ): Boolean {
            // DiffUtil asks this only for items already found equal, so comparing distanceDate
            // alone just decides whether the row is rebound.
            return oldItem.distanceDate == newItem.distanceDate
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DistanceDetailViewDataModel> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DualTextBinding.inflate(inflater, parent, false)
        return DistanceDetailViewHolder(
            binding,
            this
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DistanceDetailViewDataModel>, position: Int) {
        (holder as BindingViewHolder<DistanceDetailViewDataModel>).bind(
            getItem(position)
        )
    }
}
