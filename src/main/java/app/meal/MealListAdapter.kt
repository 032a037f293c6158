/*
 * Recycler list adapter that shows MealItemViewDataModel items, typed as Any, in inflated card
 * bindings. Each holder sets click listeners on its action button and container, then binds the
 * item. The adapter passes itself as each holder's ViewPositionListener. Diffing matches rows by
 * id and redraws a row when its old and new models are unequal.
 */
package app.meal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewBindListener
import app.click.ViewPositionListener
import app.databinding.ConstraintCardBinding
import app.ui.adapter.BindingViewHolder
import app.ui.adapter.ClickableListAdapter
import app.ui.adapter.ItemDiffCallback
import app.viewdata.MealItemViewDataModel

class MealListAdapter(listener: ViewBindListener) : ClickableListAdapter<Any>(
    itemClickListener = listener,
    diffCallback = MealDiffCallback()
) {
    class MealViewHolder(
        private val binding: ConstraintCardBinding, 
        listener: ViewPositionListener
    ) : BindingViewHolder<Any>(binding, listener) {
        override fun bind(item: Any) {
            // Throws ClassCastException if a list item is of another type.
            item as MealItemViewDataModel
            setClickListeners(binding.actionButton)
            setClickListeners(binding.container)
            binding.setItem(item)
        }
    }

    class MealDiffCallback : ItemDiffCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            oldItem as MealItemViewDataModel
            newItem as MealItemViewDataModel
            // When the ids match but this is false, the row is rebound in place rather than
            // removed and re-added.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            oldItem as MealItemViewDataModel
            newItem as MealItemViewDataModel
            return oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> {
        val binding = ConstraintCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MealViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<Any>, position: Int) {
        holder.bind(getItem(position))
    }
}
