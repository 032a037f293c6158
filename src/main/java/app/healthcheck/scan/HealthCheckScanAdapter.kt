/*
 * Shows health indicators in a RecyclerView. Items are held as Any and cast to HealthIndicator
 * when binding and diffing, so every submitted item must be one. Each row inflates a single item
 * binding and routes its clicks through the adapter.
 */
package app.healthcheck.scan

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.SingleItemBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import android.view.LayoutInflater
import app.viewdata.HealthIndicator

class HealthCheckScanAdapter(listener: ViewBindListener) :
    ClickableListAdapter<Any>(listener, ScanItemDiffCallback()) {

    override fun onBindViewHolder(holder: BindingViewHolder<Any>, position: Int) {
        val indicatorHolder = holder as BindingViewHolder<Any>
        indicatorHolder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<Any> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SingleItemBinding.inflate(inflater, parent, false)
        // The adapter itself is passed as the position listener, so row clicks come back through
        // it.
        return ScanItemViewHolder(binding, this)
    }

    class ScanItemDiffCallback : ItemDiffCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Uses full equality, so a row whose type is unchanged but whose value differs is
            // rebound in place rather than removed and reinserted.
            return (oldItem as HealthIndicator) == (newItem as HealthIndicator)
        }

        // Items are identified by their indicator type
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as HealthIndicator).type == (newItem as HealthIndicator).type
        }
    }

    class ScanItemViewHolder(val binding: SingleItemBinding, listener: ViewPositionListener) :
        BindingViewHolder<Any>(binding, listener) {
        override fun bind(item: Any) {
            binding.setItem(item as HealthIndicator)
            // Applies the new item at once, so a recycled row does not briefly show the previous
            // indicator.
            binding.executePendingBindings()
        }
    }
}
