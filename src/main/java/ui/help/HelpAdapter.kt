/*
 * Shows note strings as numbered rows. The adapter inflates one StringIntBinding per row and wraps
 * it in a HelpViewHolder, which sets the row's 1-based position and text when bound. Rows are
 * diffed by plain string equality.
 */
package ui.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.StringIntBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback

class HelpAdapter(listener: ViewBindListener) : ClickableListAdapter<String>(listener, HelpDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<String> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StringIntBinding.inflate(inflater, parent, false)
        // The adapter itself is the holder's position listener, so row clicks go back through
        // ClickableListAdapter.
        return HelpViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<String>, position: Int) {
        val viewHolder = holder as BindingViewHolder<String>
        val item = getItem(position)
        viewHolder.bind(item)
    }

    class HelpViewHolder(private val binding: StringIntBinding, listener: ViewPositionListener) : BindingViewHolder<String>(binding, listener) {
        override fun bind(item: String) {
            // Notes are numbered from 1
            binding.setCount(adapterPosition + 1)
            binding.setLabel(item)
            // This applies the count and label at once, so a recycled row never shows the previous
            // note for a frame.
            binding.executePendingBindings()
        }
    }

    class HelpDiffCallback: ItemDiffCallback<String>() {
        /**
         * Both checks compare text by value. An edited note is therefore seen as a removal plus an
         * insertion, and two identical notes are treated as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
