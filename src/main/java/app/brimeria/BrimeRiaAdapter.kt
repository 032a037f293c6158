/*
 * Feeds a RecyclerView with active-energy rows. onCreateViewHolder inflates a TextPairBinding and
 * wraps it in DetailViewHolder. onBindViewHolder hands the item at the position to that holder.
 * DetailDiffCallback lets the base list adapter work out which rows changed when a new list is
 * submitted.
 */
package app.brimeria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.TextPairBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.ActiveBrimeRiaViewDataModel

/**
 * Each row binds one ActiveBrimeRiaViewDataModel into a TextPairBinding, and there is a single
 * view type.
 */
class BrimeRiaAdapter(listener: ViewBindListener) : ClickableListAdapter<ActiveBrimeRiaViewDataModel>(listener, DetailDiffCallback()) {

    override fun onBindViewHolder(holder: BindingViewHolder<ActiveBrimeRiaViewDataModel>, position: Int) {
        holder as BindingViewHolder<ActiveBrimeRiaViewDataModel>
        val activeBrimeRia = getItem(position)
        holder.bind(activeBrimeRia)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ActiveBrimeRiaViewDataModel> {
        val inflater = LayoutInflater.from(parent.context)

        val binding = TextPairBinding.inflate(inflater, parent, false)
        // The adapter itself serves as the holder's ViewPositionListener.
        return DetailViewHolder(binding, this)
    }

    class DetailViewHolder(
        private val binding: TextPairBinding, listener: ViewPositionListener
    ) : BindingViewHolder<ActiveBrimeRiaViewDataModel>(binding, listener) {

        override fun bind(viewData: ActiveBrimeRiaViewDataModel) {
            binding.screenState = viewData
            // Applies the new screenState at once rather than on the next frame, so a recycled row
            // does not briefly keep the previous item's values.
            binding.executePendingBindings()
        }
    }

    class DetailDiffCallback: ItemDiffCallback<ActiveBrimeRiaViewDataModel>() {
        override fun areItemsTheSame(
            oldItem: ActiveBrimeRiaViewDataModel,
            newItem: ActiveBrimeRiaViewDataModel
        ) : Boolean {
            // Two rows count as the same item only when their whole models are equal.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ActiveBrimeRiaViewDataModel,
            newItem: ActiveBrimeRiaViewDataModel
        ) : Boolean {
            // Only activeEnergyDate is compared here.
            return oldItem.activeEnergyDate == newItem.activeEnergyDate
        }
    }
}
